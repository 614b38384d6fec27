/*
 * Turns MAX interstitial ad callbacks into event maps sent over the Flutter event sink it was
 * given. Every event carries the ad's tag and an event name, so Dart can route one stream to many
 * ads. Error events add an error string. Some callbacks are renamed for the Dart side: displayed
 * becomes onAdImpression and hidden becomes onAdClosed.
 */
package applovin.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import io.flutter.plugin.common.EventChannel
import java.util.LinkedHashMap

/**
 * A null eventSink turns every callback into a no-op, apart from the load-failure print.
 */
class InterstitialAdListener(private val tag: String, private val eventSink: EventChannel.EventSink?) :
    MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdLoaded"
        eventSink?.success(event)
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdImpression"
        eventSink?.success(event)
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdClosed"
        eventSink?.success(event)
    }

    override fun onAdClicked(maxAd: MaxAd?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdClicked"
        eventSink?.success(event)
    }

    override fun onAdLoadFailed(adUnitId: String?, maxError: MaxError?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdError"
        // Both failure callbacks share the onAdError event name and differ only in the prefix of
        // the error text.
        event["error"] = "onAdLoadFailed errorCode:$maxError"
        println("InterstitialsListener onAdLoadFailed adLoadFailureInfo:" + maxError?.adLoadFailureInfo)
        eventSink?.success(event)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdError"
        event["error"] = "onAdDisplayFailed error:$maxError"
        eventSink?.success(event)
    }

}
