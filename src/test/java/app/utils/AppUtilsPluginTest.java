/*
 * Tests the app_utils channel, which is registered through registerWith and a Host Registrar
 * instead of attach. The shadow package manager gets resolve entries so intent lookups can
 * succeed. Each started intent is then read back from the activity's shadow in start order, and
 * null means nothing more was started.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsPluginTest {
  private final Host host = new Host();
  private final ShadowPackageManager packageManager = shadowOf(host.context.getPackageManager());

  {
    // The instance initializer runs after the field initializers, so host exists when the plugin
    // registers.
    AppUtilsPlugin.registerWith(host.registrar());
  }

  private Object call(String method, Object... arguments) {
    return host.call("app_utils", method, arguments);
  }

  private Intent nextStarted() {
    return shadowOf(host.activity).getNextStartedActivity();
  }

  private void addActivityFor(Intent intent, String packageName) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = packageName;
    // The activity is named under its package so the resolved entry names a full component.
    info.activityInfo.name = packageName + ".Main";
    packageManager.addResolveInfoForIntent(intent, info);
  }

  @Test
  public void tellsWhetherAnAppIsInstalled() {
    assertEquals(true, call("isAppInstalled", "pkgName", host.context.getPackageName()));
    assertEquals(false, call("isAppInstalled", "pkgName", "com.example.missing"));
    // An empty package name answers false rather than failing.
    assertEquals(false, call("isAppInstalled", "pkgName", ""));
    assertEquals(Host.NOT_IMPLEMENTED, call("unknown"));
  }

  @Test
  public void launchesAnAppByItsLaunchIntent() {
    // A MAIN/LAUNCHER entry for the package is what lets launchApp find an activity to start.
    addActivityFor(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"),
        "com.example.game");
    assertEquals(true, call("launchApp", "pkgName", "com.example.game"));
    Intent started = nextStarted();
    assertEquals("com.example.game", started.getComponent().getPackageName());
    // The flags equal NEW_TASK exactly, so no other flag is added.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

    assertEquals(false, call("launchApp", "pkgName", "com.example.missing"));
    // A package with no launcher entry answers false and starts nothing.
    assertNull(nextStarted());
  }

  @Test
  public void opensTheStorePage() {
    // With no arguments, the store page is for this app's own package.
    assertNull(call("openMarket"));
    assertEquals(Uri.parse("market://details?id=" + host.context.getPackageName()), nextStarted().getData());

    assertNull(call("openMarket", "package", "com.example.game", "argName", "ref", "argValue", "x"));
    Intent store = nextStarted();
    // argName and argValue are appended as one extra query pair. No package is set on the intent,
    // so any app that handles the URI may open it.
    assertEquals(Uri.parse("market://details?id=com.example.game&ref=x"), store.getData());
    assertNull(store.getPackage());
  }

  @Test
  public void fallsBackToTheWebWhenTheAppGalleryIsMissing() {
    // The expected web URL puts appId after a C and ends with the same extra query pair.
    String web = "https://appgallery.huawei.com/#/app/C123&ref=x";
    addActivityFor(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "com.example.browser");
    // checkActivities makes starting an unresolvable intent throw. That is how the app-gallery
    // start fails here and the web URL is reached; only the web URL has a resolve entry.
    shadowOf(host.activity.getApplication()).checkActivities(true);
    assertNull(call("openMarket", "package", "com.example.game", "isHuaWeiVersion", true, "appId", "123",
        "argName", "ref", "argValue", "x"));
    assertEquals(Uri.parse(web), nextStarted().getData());
  }

  @Test
  public void supportsBatteryOptimizationsWhenSettingsCanAsk() {
    // This answers false until an activity can handle the request to ignore battery optimizations
    // for this package.
    assertEquals(false, call("isSupportBatteryOptimizations"));
    addActivityFor(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
        Uri.parse("package:" + host.context.getPackageName())), "com.android.settings");
    assertEquals(true, call("isSupportBatteryOptimizations"));
  }
}
