package app.unityads

object UnityAdsLog {

    /**
     * Does nothing, so messages passed here never reach the system log.
     */
    fun log(tag: String, msg: String) {
        // No-op: log output is disabled.
    }
}
