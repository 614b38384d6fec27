// Stand-in for the Flutter engine's BinaryMessenger: the host side of the channels, in its plainest
// form. It keeps each channel's handler by name and hands calls and events over as plain objects,
// with no codec between them.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
  private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      methodHandlers.remove(channel);
    } else {
      methodHandlers.put(channel, handler);
    }
  }

  void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
    streamHandlers.put(channel, handler);
  }

  /** Calls a method on a channel, as Dart's invokeMethod; a channel with no handler answers notImplemented. */
  public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      // The handler runs on the caller's thread and may answer result before invokeMethod returns;
      // Flutter delivers Dart calls as messages on the platform thread.
      handler.onMethodCall(new MethodCall(method, arguments), result);
    }
  }

  /** Starts listening on an event channel, as Dart's receiveBroadcastStream. */
  public void listen(String channel, Object arguments, EventChannel.EventSink sink) {
    EventChannel.StreamHandler handler = streamHandlers.get(channel);
    if (handler == null) {
      throw new IllegalStateException("No stream handler on " + channel);
    }
    handler.onListen(arguments, sink);
  }
}
