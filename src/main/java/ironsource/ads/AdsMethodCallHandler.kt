/*
 * Routes method channel calls from Flutter, by method name, to the shared AdsLoader and answers
 * each call exactly once. Queries answer with a boolean, commands answer null after the loader
 * call returns, and unknown names answer notImplemented.
 */
package ironsource.ads

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ironsource.ads.FlutterAdsPlugin.PluginCompanion

class AdsMethodCallHandler(private val context: Context) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${android.os.Build.VERSION.RELEASE}")
            }
            "initializeAds" -> {
                // The SDK needs an Activity. The early return still completes the call, so the
                // Dart future resolves even when nothing was initialized.
                val activity = PluginCompanion.getActivity() ?: return result.success(null)
                // A missing appKey becomes an empty string and is passed to the SDK unchanged.
                val appKey: String = call.argument<String>("appKey") ?: ""
                AdsLoader.instance.initialize(activity, appKey)
                result.success(null)
            }
            "isInterstitialAdValid" -> {
                result.success(AdsLoader.instance.isInterstitialReady())
            }
            "showInterstitialAd" -> {
                // A missing placement becomes an empty string, which AdsLoader treats as the
                // default placement.
                val placement: String = call.argument<String>("placement") ?: ""
                AdsLoader.instance.showInterstitial(placement)
                result.success(null)
            }
            "isRewardedAdValid" -> {
                result.success(AdsLoader.instance.isRewardedVideoAvailable())
            }
            "loadInterstitialAd" -> {
                AdsLoader.instance.loadInterstitial()
                result.success(null)
            }
            "showRewardedAd" -> {
                val placement: String = call.argument<String>("placement") ?: ""
                AdsLoader.instance.showRewardedVideo(placement)
                result.success(null)
            }
            else -> {
                // Unrecognized method names fall through to here.
                result.notImplemented()
            }
        }
    }

}
