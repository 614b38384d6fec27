/*
 * Connects the plugin to Flutter. On engine attach it binds the "ironsource_ads" method channel to
 * AdsMethodCallHandler and the "ironsource_ads_event" event channel to one shared stream handler.
 * The companion object holds the current Activity, which the activity lifecycle callbacks keep up
 * to date, together with that stream handler, so AdsLoader and the call handler reach both without
 * a plugin instance.
 */
package ironsource.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

/** ironsource_ads  */
class FlutterAdsPlugin : FlutterPlugin, ActivityAware {

    companion object PluginCompanion {

        /**
         * This is process-wide state, so the most recent attach or detach decides which Activity
         * is used.
         */
        private var activity: Activity? = null
        private val eventStream = AdsEventStreamHandler()

        fun getActivity() = activity

        fun dispatchEvent(event: Any) {
            eventStream.sendEvent(event)
        }

        fun postEvent(event: Any) {
            // Flutter requires EventSink calls to be made on the platform main thread. Posting to
            // the main looper lets SDK callbacks from any thread send events safely.
            Handler(Looper.getMainLooper()).post(EventDispatchTask(event))
        }

        private class EventDispatchTask(private val event: Any) : Runnable {
            override fun run() {
                dispatchEvent(event)
            }
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        logDebug("FlutterAdsPlugin", "onAttachedToActivity")
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * A configuration change brings a new Activity instance, which replaces the old one here.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // While this is null, initializeAds replies without initializing.
        activity = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        logDebug("FlutterAdsPlugin", "onAttachedToEngine")
        // These channel names must match the names used on the Dart side.
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ironsource_ads")
        channel.setMethodCallHandler(AdsMethodCallHandler(flutterPluginBinding.applicationContext))
        EventChannel(flutterPluginBinding.binaryMessenger, "ironsource_ads_event").setStreamHandler(
            eventStream
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }


}
