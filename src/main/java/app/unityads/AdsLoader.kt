/*
 * Bridges the Unity Ads SDK to Flutter. The method handler calls initialize, isReady and show on
 * the single lazily created instance. The SDK's listener callbacks are turned into string maps and
 * pushed through UnityAdsPlugin's event sink, each carrying type "10", an action code, and either
 * a placement id or an error message. Both initialize and show read UnityAdsPlugin.getActivity(),
 * so they do nothing until the plugin has an activity.
 */
package app.unityads

import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class AdsLoader : IUnityAdsListener {

    companion object {
        private const val TAG = "AdsLoader"
        /**
         * One shared instance, created on first access, so the listener registered in initialize
         * is the same object the method handler calls.
         */
        val instance by lazy { AdsLoader() }
    }

    private fun sendPlacementEvent(placementId: String) {
        val event = LinkedHashMap<String, String>()
        event["type"] = "10"
        event["action"] = "14"
        event["placementId"] = placementId
        UnityAdsPlugin.sendEvent(event)
    }

    fun initialize(gameId: String) {
        // With no attached activity this returns without initializing or registering the listener,
        // and the caller is not told.
        val activity = UnityAdsPlugin.getActivity() ?: return
        UnityAdsLog.log(TAG, "initialize")
        UnityAds.initialize(activity, gameId)
        UnityAds.addListener(this)
    }

    fun isReady(placementId: String): Boolean {
        return UnityAds.isReady(placementId)
    }

    /**
     * Returns true only when an activity exists and the placement is ready; otherwise nothing is
     * shown.
     */
    fun show(placementId: String): Boolean {
        val activity = UnityAdsPlugin.getActivity() ?: return false
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId)
            return true
        }
        return false
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
        UnityAdsLog.log(TAG, "onUnityAdsError error:$error message:$message")
        val event = LinkedHashMap<String, String>()
        event["type"] = "10"
        event["action"] = "11"
        event["tag"] = ""
        event["errMsg"] = message
        UnityAdsPlugin.sendEvent(event)
    }

    override fun onUnityAdsFinish(placementId: String, result: UnityAds.FinishState) {
        UnityAdsLog.log(TAG, "onUnityAdsFinish: $placementId")
        // A completed ad sends action "15" and then the same action "14" event a skip sends; any
        // other finish state sends nothing.
        when (result) {
            UnityAds.FinishState.COMPLETED -> {
                val event = LinkedHashMap<String, String>()
                event["type"] = "10"
                event["action"] = "15"
                event["placementId"] = placementId
                UnityAdsPlugin.sendEvent(event)
                
                sendPlacementEvent(placementId)
            }
            UnityAds.FinishState.SKIPPED -> {
                sendPlacementEvent(placementId)
            }
            else -> {
            }
        }
    }

    override fun onUnityAdsReady(placementId: String) {
        UnityAdsLog.log(TAG, "onUnityAdsReady: $placementId")
        val event = LinkedHashMap<String, String>()
        event["type"] = "10"
        event["action"] = "10"
        event["placementId"] = placementId
        UnityAdsPlugin.sendEvent(event)
    }

    override fun onUnityAdsStart(placementId: String) {
        UnityAdsLog.log(TAG, "onUnityAdsStart: $placementId")
    }
}
