/*
 * Robolectric tests of the display_cutout channel, whose answers are all in dp. The xxhdpi config
 * gives density 3, so 126 px read back as 42 dp. Each test gets a Host with the plugin attached to
 * engine and activity. Tests then reshape the display, drop or swap the activity, or lower SDK_INT
 * to reach the pre-API-28 paths. restoreSdk puts SDK_INT back after each test, because the static
 * field outlives the test instance.
 */
package app.displaycutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Window;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import host.Host;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DisplayCutoutPluginTest {
  private static final String OPPO_NOTCH = "com.oppo.feature.screen.heteromorphism";
  /**
   * Captured when the instance is built, before any test lowers it, so restoreSdk can reset the
   * shared static field.
   */
  private final int sdk = Build.VERSION.SDK_INT;
  private final DisplayCutoutPlugin plugin = new DisplayCutoutPlugin();
  private final Host host = new Host().attach(plugin);
  private final Window window = host.activity.getWindow();

  @After
  public void restoreSdk() {
    setSdk(sdk);
  }

  private static void setSdk(int value) {
    // SDK_INT is a static final field, so reflection replaces it; the new value holds for the
    // whole JVM until it is set again.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", value);
  }

  private Object call(String method) {
    return host.call("display_cutout", method);
  }

  /** Adds a navigation bar of 126 px (42 dp at xxhdpi) below the app's area. */
  private void addNavigationBar() {
    Display display = host.activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // Only the real height grows while getSize keeps the app area, so the 126 px gap is what
    // getBottomCutout must turn into dp.
    shadowOf(display).setRealHeight(size.y + 126);
  }

  @Test
  public void answersInDp() {
    // The default display gives a 24 dp status bar and no cutout, and the bottom answer stays 0
    // until the real size exceeds the app area.
    assertEquals(24.0, call("getStatusBarHeight"));
    assertEquals(0.0, call("getTopCutout"));
    assertEquals(false, call("isDisplayCutout"));
    assertEquals(0.0, call("getBottomCutout"));
    addNavigationBar();
    assertEquals(42.0, call("getBottomCutout"));
    // 100 px at density 3 is 33.33 dp; matching 33.3 with delta 0 means pxToDp rounds to one
    // decimal.
    assertEquals(33.3, DisplayCutoutPlugin.pxToDp(host.activity, 100), 0);
    assertEquals(Host.NOT_IMPLEMENTED, call("unknown"));
  }

  @Test
  public void answersFallbacksWithoutAnActivity() {
    // Once the activity is gone, every query answers a zero or false default instead of failing.
    plugin.onDetachedFromActivity();
    assertEquals(0.0, call("getTopCutout"));
    assertEquals(0.0, call("getBottomCutout"));
    assertEquals(false, call("isDisplayCutout"));
    assertEquals(0.0, call("getStatusBarHeight"));
  }

  @Test
  public void aNavigationBarOnTheRightAnswersItsWidth() {
    Display display = host.activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // The extra 126 px go to the width this time, yet getBottomCutout still answers 42, so it
    // measures whichever side of the display exceeds the app area.
    shadowOf(display).setRealWidth(size.x + 126);
    assertEquals(42.0, call("getBottomCutout"));
  }

  @Test
  public void aConfigChangeReattachesTheNewActivity() {
    Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
    plugin.onDetachedFromActivityForConfigChanges();
    plugin.onReattachedToActivityForConfigChanges(() -> recreated);
    // The test reads activity directly, so that field must stay visible to this package.
    assertSame(recreated, plugin.activity);
  }

  @Test
  public void belowApi28ANotchReportsTheStatusBarAndTheNavigationBarIsInDp() {
    // Below API 28 the top answer is 0 until the vendor feature is present, and then it equals the
    // status bar height of 24.
    setSdk(27);
    assertEquals(0.0, call("getTopCutout"));
    shadowOf(host.context.getPackageManager()).setSystemFeature(OPPO_NOTCH, true);
    assertEquals(24.0, call("getTopCutout"));
    addNavigationBar();
    assertEquals(42.0, call("getBottomCutout"));
  }

  @Test
  public void vendorChecksBelowApi28() {
    shadowOf(host.context.getPackageManager()).setSystemFeature(OPPO_NOTCH, true);
    // With the same feature present, the vendor check answers false at 25 but true at 27.
    setSdk(25);
    assertFalse(DisplayCutoutUtil.hasNotch(window));
    setSdk(27);
    assertTrue(DisplayCutoutUtil.hasNotch(window));

    // These answers fix an order among the checks. Once the version-name property is set, the
    // notch property decides over OPPO_NOTCH, with padded values read by their digit. Setting the
    // manufacturer turns the answer back to true even with the notch property at 0.
    ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
    ShadowSystemProperties.override("ro.miui.notch", " 0 ");
    assertFalse(DisplayCutoutUtil.hasNotch(window));
    ShadowSystemProperties.override("ro.miui.notch", " 1 ");
    assertTrue(DisplayCutoutUtil.hasNotch(window));

    ShadowSystemProperties.override("ro.miui.notch", "0");
    ShadowBuild.setManufacturer("HUAWEI");
    assertTrue(DisplayCutoutUtil.hasNotch(window));
  }
}
