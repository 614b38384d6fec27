/*
 * Keeps the Dart-side sink from the latest onListen so native code can push events; events sent
 * while no sink is held are dropped.
 */
package app.unityads

import io.flutter.plugin.common.EventChannel

class UnityAdsEventSink : EventChannel.StreamHandler {

    private var sink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        sink = events
    }

    override fun onCancel(arguments: Any?) {

    }

    fun sendEvent(event: Any) {
        sink?.success(event)
    }


}
