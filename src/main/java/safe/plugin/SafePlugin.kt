/*
 * Flutter plugin entry point that registers the "fsecure" method channel and the "fsecure_event"
 * event channel. Method calls go to SafeMethodHandler with the application context, and the event
 * channel is served by one shared SafeEventHandler. The plugin stores the activity on attach and
 * clears it only on full detach, because the configuration-change callbacks leave it unchanged.
 */
package safe.plugin

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class SafePlugin : FlutterPlugin, ActivityAware {

    companion object {
        private const val TAG = "SafePlugin"
        private var activity: Activity? = null
        /**
         * Shared by every engine attachment, since it lives in the companion rather than in the
         * plugin instance.
         */
        private val eventHandler: SafeEventHandler = SafeEventHandler()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        SafeLog.log(TAG, "onAttachedToActivity")
    }

    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {

    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        SafeLog.log(TAG, "onAttachedToEngine")
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "fsecure")
        channel.setMethodCallHandler(SafeMethodHandler(flutterPluginBinding.applicationContext))

        val eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "fsecure_event")
        eventChannel.setStreamHandler(eventHandler)

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }


}
