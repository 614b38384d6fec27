// Stand-in for Flutter's PluginRegistry: the Registrar that the host hands to a plugin's registerWith.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
  /**
   * Flutter's Registrar also offers textures, views and result listeners.
   */
  interface Registrar {
    Activity activity();

    Context context();

    BinaryMessenger messenger();
  }
}
