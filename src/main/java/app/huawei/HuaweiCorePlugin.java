/*
 * A Flutter plugin that only logs when it is attached to or detached from an engine; it opens no
 * channel and handles no calls.
 */
package app.huawei;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class HuaweiCorePlugin
        implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("ouxy", "HuaWei HuaweiCorePlugin onAttachedToEngine");
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        Log.d("ouxy", "HuaWei HuaweiCorePlugin onDetachedFromEngine");

    }
}
