/*
 * Flutter plugin entry point that opens the "unity_ads" method channel and the "unity_ads_event"
 * event channel, and tracks the current activity. State lives in the companion object, so
 * AdsLoader reaches the activity and the single event sink through static calls without holding a
 * plugin instance. The activity is cleared on both kinds of detach, so during a configuration
 * change AdsLoader.show returns false until reattachment.
 */
package app.unityads

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class UnityAdsPlugin : FlutterPlugin, ActivityAware {

    companion object {
        private const val TAG = "UnityAdsPlugin"
        /**
         * Static so AdsLoader can reach it without a plugin instance. It is null before attachment
         * and while detached, and a config-change reattach sets the new activity.
         */
        private var activity: Activity? = null
        /**
         * Created once with the companion and handed to every event channel this class opens, so
         * AdsLoader's events go to the sink from the most recent onListen.
         */
        private val eventSink = UnityAdsEventSink()

        fun getActivity(): Activity? {
            return activity
        }

        fun getEventSink(): UnityAdsEventSink {
            return eventSink
        }

        fun sendEvent(event: Any) {
            getEventSink().sendEvent(event)
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        UnityAdsLog.log(TAG, "onAttachedToActivity")
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        UnityAdsLog.log(TAG, "onAttachedToEngine")
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "unity_ads")
        channel.setMethodCallHandler(UnityAdsMethodHandler(flutterPluginBinding.applicationContext))

        val eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "unity_ads_event")
        eventChannel.setStreamHandler(eventSink)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }


}
