/*
 * Maps MAX rewarded ad callbacks to tagged event maps on a Flutter event sink. The callbacks it
 * shares with the interstitial listener use the same event names. Three extra callbacks report
 * video start, video completion and the user reward, the last sent as onAdRewarded. Each map holds
 * the tag, an event name and, for failures, an error string.
 */
package applovin.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import io.flutter.plugin.common.EventChannel
import java.util.LinkedHashMap

/**
 * The sink is fixed at construction, so it is whichever one the plugin held when loadAd created
 * this listener. A null sink drops every event.
 */
class RewardedAdListener(private val tag:String,private val eventSink: EventChannel.EventSink?) : MaxRewardedAdListener {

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
        // Both failure texts here use the "error:" label. maxError is inserted through string
        // templating, so a null error becomes the text null.
        event["error"] = "onAdLoadFailed error:$maxError"
        println("RewardedListener onAdLoadFailed adLoadFailureInfo:" + maxError?.adLoadFailureInfo)
        eventSink?.success(event)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, maxError: MaxError?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdError"
        event["error"] = "onAdDisplayFailed error:$maxError"
        eventSink?.success(event)
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onRewardedVideoStarted"
        eventSink?.success(event)
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onRewardedVideoCompleted"
        eventSink?.success(event)
    }

    /**
     * The reward amount and label in maxReward are not forwarded; Dart only learns that a reward
     * happened.
     */
    override fun onUserRewarded(maxAd: MaxAd?, maxReward: MaxReward?) {
        val event = LinkedHashMap<String, String>()
        event["tag"] = tag
        event["event"] = "onAdRewarded"
        eventSink?.success(event)
    }
}
