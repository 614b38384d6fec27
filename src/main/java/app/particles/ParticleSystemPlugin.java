/*
 * Serves the "particlesystem" method channel through the older registrar-style registration. It
 * answers only getPlatformVersion and reports every other method as not implemented.
 */
package app.particles;

import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class ParticleSystemPlugin implements MethodChannel.MethodCallHandler {
    /** Plugin registration. */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "particlesystem");
        channel.setMethodCallHandler(new ParticleSystemPlugin());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            // The reply is the word "Android" followed by the OS release string from
            // Build.VERSION.RELEASE.
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }
}
