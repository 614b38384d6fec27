/*
 * Dispatches calls on the "unity_ads" channel to AdsLoader's shared instance and replies with its
 * result; unknown method names get notImplemented.
 */
package app.unityads

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class UnityAdsMethodHandler(private val context: Context) : MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initializeAds" -> {
                // A missing argument becomes an empty string and is passed on unchanged; the reply
                // is null even when initialization was skipped because no activity was attached.
                val gameId = call.argument<String>("gameId") ?: ""
                AdsLoader.instance.initialize(gameId)
                result.success(null)
                return
            }
            "isUnityAdReady" -> {
                val placementId = call.argument<String>("placementId") ?: ""
                result.success(AdsLoader.instance.isReady(placementId))
                return
            }
            "showUnityAd" -> {
                val placementId = call.argument<String>("placementId") ?: ""
                result.success(AdsLoader.instance.show(placementId))
                return
            }
        }

        // Reached only for unmatched names, since every matched branch returns after replying.
        result.notImplemented()
    }
}
