/*
 * Builds one Robolectric activity per instance, plus a messenger and a plugin binding. Tests use
 * it to attach plugins, call channel methods and collect channel events. call turns key/value
 * varargs into the argument map and maps each Result outcome to a plain value. listen routes a
 * channel's events into the shared events list, which takeEvents drains.
 */
package host;

import android.app.Activity;
import android.content.Context;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** Does the Flutter host's part for a test: an Activity, the stand-in engine, calls and events. */
public final class Host {
  public static final Object NOT_IMPLEMENTED = "<not implemented>";
  /**
   * This stays the answer when no Result method is called before invokeMethod returns, as with a
   * reply that is only posted later.
   */
  public static final Object NO_REPLY = "<no reply>";

  public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  public final Context context = activity.getApplicationContext();
  public final BinaryMessenger messenger = new BinaryMessenger();
  public final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
  public final List<Object> events = new ArrayList<>();

  /** An error reply. */
  public record Failure(String code) {}

  /** Attaches a plugin to the engine and, when it is ActivityAware, to the activity. */
  public Host attach(FlutterPlugin plugin) {
    plugin.onAttachedToEngine(binding);
    // Only ActivityAware plugins receive the activity, supplied through a lambda binding.
    if (plugin instanceof ActivityAware) {
      ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
    }
    return this;
  }

  public PluginRegistry.Registrar registrar() {
    return new PluginRegistry.Registrar() {
      public Activity activity() { return activity; }
      public Context context() { return context; }
      public BinaryMessenger messenger() { return messenger; }
    };
  }

  public Host listen(String channel) {
    // Every event on the channel is appended to events in arrival order until takeEvents clears
    // it.
    messenger.listen(channel, null, events::add);
    return this;
  }

  /** Calls a method with arguments given as key, value, ...; answers the reply. */
  public Object call(String channel, String method, Object... keysAndValues) {
    Map<String, Object> arguments = new HashMap<>();
    // Reads pairs two at a time. An odd count fails on the last key with an index error, and a key
    // that isn't a String fails the cast.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    // A one-element array lets the anonymous Result store the reply.
    Object[] reply = {NO_REPLY};
    messenger.invokeMethod(channel, method, arguments, new MethodChannel.Result() {
      public void success(Object result) { reply[0] = result; }
      // Only the code is kept, so Failure equality compares codes, and message and details are
      // dropped.
      public void error(String code, String message, Object details) { reply[0] = new Failure(code); }
      public void notImplemented() { reply[0] = NOT_IMPLEMENTED; }
    });
    return reply[0];
  }

  /** Events received so far, then forgets them. */
  public List<Object> takeEvents() {
    // The copy is taken before clearing, so the returned list keeps the events.
    List<Object> taken = new ArrayList<>(events);
    events.clear();
    return taken;
  }

  public static Map<String, String> event(String... keysAndValues) {
    Map<String, String> event = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      event.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return event;
  }
}
