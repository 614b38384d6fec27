/*
 * Wraps the ironSource SDK behind one lazily created instance that is both its rewarded video and
 * its interstitial listener. initialize registers the listeners and starts the SDK, and the method
 * channel handler then calls the readiness, load and show methods. SDK callbacks become small
 * string maps whose "type" is "10" for interstitial or "11" for rewarded video, and whose "action"
 * is "10" ready, "11" load failed, "12" clicked, "13" opened, "14" closed or "15" rewarded. These
 * maps go to PluginCompanion.postEvent, which delivers them to the Flutter event stream on the
 * main thread. Show failures and the rewarded video start and end callbacks only log and send no
 * event.
 */
package ironsource.ads

import android.app.Activity
import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import ironsource.ads.FlutterAdsPlugin.PluginCompanion

/**
 * 广告加载类, 目前的广告平台是ironSource
 */
class AdsLoader : RewardedVideoListener, InterstitialListener {

    /**
     * Both listeners are set before IronSource.init, so this object is registered when the SDK
     * starts. Any Throwable is printed and swallowed, so the caller never learns that
     * initialization failed.
     */
    fun initialize(act: Activity, appKey: String, userId: String = "") {
        logDebug("ISAdsLoader", "initialize")
        try {
            IronSource.setRewardedVideoListener(this)
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true)

            IronSource.setInterstitialListener(this)
            // The empty default means no user id is passed to the SDK.
            if (userId.isNotEmpty()) {
                IronSource.setUserId(userId)
            }
            IronSource.init(act, appKey)
            IronSource.shouldTrackNetworkState(act, true)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun isInterstitialReady(): Boolean {
        return IronSource.isInterstitialReady()
    }


    fun isRewardedVideoAvailable(): Boolean {
        return IronSource.isRewardedVideoAvailable()
    }

    fun loadInterstitial() {
        IronSource.loadInterstitial()
    }


    /**
     * When no interstitial is ready this does nothing, and the caller gets no signal. An empty
     * placement name selects the SDK's default placement.
     */
    fun showInterstitial(placementName: String) {
        if (IronSource.isInterstitialReady()) {
            if (placementName.isEmpty()) {
                IronSource.showInterstitial();
            } else {
                IronSource.showInterstitial(placementName);
            }
        }
    }

    /**
     * This follows the same rule as showInterstitial: it does nothing unless a rewarded video is
     * available, and an empty name uses the default placement.
     */
    fun showRewardedVideo(placementName: String) {
        if (IronSource.isRewardedVideoAvailable()) {
            if (placementName.isEmpty()) {
                IronSource.showRewardedVideo();
            } else {
                IronSource.showRewardedVideo(placementName)
            }
        }
    }

    override fun onInterstitialAdClicked() {
        logInfo("ISAdsLoader", "onInterstitialAdClicked")
        // For example, a click on an interstitial posts {type=10, action=12, tag=}. Every posted
        // map carries an empty "tag".
        val msg = mutableMapOf("type" to "10", "action" to "12", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    override fun onInterstitialAdClosed() {
        logInfo("ISAdsLoader", "onInterstitialAdClosed")
        val msg = mutableMapOf("type" to "10", "action" to "14", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    /**
     * A null error gives an empty errMsg. This is the only event that carries an "errMsg" key.
     */
    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        val errMsg = error?.errorMessage ?: ""
        logInfo("ISAdsLoader", "onInterstitialAdLoadFailed:$errMsg")
        val msg = mutableMapOf("type" to "10", "action" to "11", "errMsg" to errMsg, "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    override fun onInterstitialAdOpened() {
        logInfo("ISAdsLoader", "onInterstitialAdOpened")
        val msg = mutableMapOf("type" to "10", "action" to "13", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    override fun onInterstitialAdReady() {
        logInfo("ISAdsLoader", "onInterstitialAdReady")
        // Action "10" here means loaded. Rewarded video reuses the same action code, with type
        // "11", when it becomes available.
        val msg = mutableMapOf("type" to "10", "action" to "10", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    /**
     * The failure is only logged, so Flutter receives no event for a failed show.
     */
    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        logInfo("ISAdsLoader", "onInterstitialAdShowFailed:${error?.errorMessage ?: ""}")
    }

    override fun onInterstitialAdShowSucceeded() {
        logInfo("ISAdsLoader", "onInterstitialAdShowSucceeded")
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        logInfo("ISAdsLoader", "onRewardedVideoAdClicked")
        val msg = mutableMapOf("type" to "11", "action" to "12", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    override fun onRewardedVideoAdClosed() {
        logInfo("ISAdsLoader", "onRewardedVideoAdClosed")
        val msg = mutableMapOf("type" to "11", "action" to "14", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    override fun onRewardedVideoAdEnded() {
        logInfo("ISAdsLoader", "onRewardedVideoAdEnded")
    }

    override fun onRewardedVideoAdOpened() {
        logInfo("ISAdsLoader", "onRewardedVideoAdOpened")
        val msg = mutableMapOf("type" to "11", "action" to "13", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    /**
     * The placement is ignored, so every reward posts the same map whatever placement was shown.
     */
    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        logInfo("ISAdsLoader", "onRewardedVideoAdRewarded")
        val msg = mutableMapOf("type" to "11", "action" to "15", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
        logInfo("ISAdsLoader", "onRewardedVideoAdShowFailed:${error?.errorMessage}")
    }

    override fun onRewardedVideoAdStarted() {
        logInfo("ISAdsLoader", "onRewardedVideoAdStarted")

    }

    /**
     * Only a change to available posts an event. Losing availability is silent, so Flutter sees it
     * only through isRewardedAdValid.
     */
    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        logInfo("ISAdsLoader", "onRewardedVideoAvailabilityChanged:${available}")
        if (!available) {
            return
        }
        val msg = mutableMapOf("type" to "11", "action" to "10", "tag" to "")
        PluginCompanion.postEvent(msg)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller shares this one instance, and so
         * does the SDK listener registration.
         */
        val instance: AdsLoader by lazy {
            AdsLoader()
        }
    }
}
