/*
 * Keeps the sink that Flutter hands over when a listener subscribes and passes each event to it;
 * events sent before any subscription are dropped.
 */
package ironsource.ads

import io.flutter.plugin.common.EventChannel

class AdsEventStreamHandler : EventChannel.StreamHandler {
    private var eventSink: EventChannel.EventSink? = null
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
    }

    fun sendEvent(event: Any) {
        eventSink?.success(event)
    }

}
