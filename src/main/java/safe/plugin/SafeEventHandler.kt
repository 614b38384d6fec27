/*
 * Stream handler that neither keeps the sink nor sends anything, so listeners receive no events.
 */
package safe.plugin

import io.flutter.plugin.common.EventChannel

class SafeEventHandler : EventChannel.StreamHandler {

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {

    }

    override fun onCancel(arguments: Any?) {

    }
}
