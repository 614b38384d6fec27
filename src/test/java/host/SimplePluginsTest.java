/*
 * Tests three small plugins, each with its own Host: one is registered through the Registrar and
 * two are attached to the engine.
 */
package host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import analytics.AnalyticsUtilsPlugin;
import app.huawei.HuaweiCorePlugin;
import app.particles.ParticleSystemPlugin;

@RunWith(RobolectricTestRunner.class)
public class SimplePluginsTest {
  private final Host host = new Host();

  @Test
  public void particleSystemAnswersThePlatformVersion() {
    ParticleSystemPlugin.registerWith(host.registrar());
    // Answers the platform version string, and any other method is not implemented.
    assertEquals("Android 15", host.call("particlesystem", "getPlatformVersion"));
    assertEquals(Host.NOT_IMPLEMENTED, host.call("particlesystem", "unknown"));
  }

  @Test
  public void analyticsUtilsAnswersThePlatformVersionUntilDetached() {
    AnalyticsUtilsPlugin plugin = new AnalyticsUtilsPlugin();
    host.attach(plugin);
    assertEquals("Android 15", host.call("analytics_utils", "getPlatformVersion"));
    assertEquals(Host.NOT_IMPLEMENTED, host.call("analytics_utils", "unknown"));
    plugin.onDetachedFromEngine(host.binding);
    // After onDetachedFromEngine the handler is gone, so even a known method answers not
    // implemented.
    assertEquals(Host.NOT_IMPLEMENTED, host.call("analytics_utils", "getPlatformVersion"));
  }

  @Test
  public void huaweiCoreLogsItsAttachAndDetach() {
    HuaweiCorePlugin plugin = new HuaweiCorePlugin();
    host.attach(plugin);
    plugin.onDetachedFromEngine(host.binding);
    // Attach and detach each log exactly one message under tag ouxy, in that order.
    List<String> logs = ShadowLog.getLogsForTag("ouxy").stream().map(log -> log.msg).collect(Collectors.toList());
    assertEquals(List.of("HuaWei HuaweiCorePlugin onAttachedToEngine", "HuaWei HuaweiCorePlugin onDetachedFromEngine"), logs);
  }
}
