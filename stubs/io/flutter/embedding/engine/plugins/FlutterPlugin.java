// Stand-in for Flutter's FlutterPlugin and the binding that the engine hands to it.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  class FlutterPluginBinding {
    private final Context applicationContext;
    private final BinaryMessenger binaryMessenger;
    private final FlutterAssets flutterAssets = new FlutterAssets() {};

    /**
     * Takes only a context and a messenger; Flutter's binding also carries the engine, the texture
     * and platform-view registries and the assets.
     */
    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
      this.applicationContext = applicationContext;
      this.binaryMessenger = binaryMessenger;
    }

    public Context getApplicationContext() {
      return applicationContext;
    }

    public BinaryMessenger getBinaryMessenger() {
      return binaryMessenger;
    }

    public FlutterAssets getFlutterAssets() {
      return flutterAssets;
    }
  }

  /** Where Flutter packs assets in the app: flutter_assets/, and packages/PACKAGE/ for a package's. */
  interface FlutterAssets {
    /** The packed path of an app asset. */
    default String getAssetFilePathBySubpath(String assetSubpath) {
      return "flutter_assets/" + assetSubpath;
    }

    /** The packed path of a package's asset. */
    default String getAssetFilePathBySubpath(String assetSubpath, String packageName) {
      return getAssetFilePathBySubpath("packages/" + packageName + "/" + assetSubpath);
    }
  }
}
