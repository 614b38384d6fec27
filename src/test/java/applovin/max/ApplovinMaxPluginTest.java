/*
 * Drives the plugin through its method channel and event channel via Host, with a tag naming each
 * ad. The plugin keeps ads per tag in its private ads map. loadAd makes a rewarded ad only for
 * type AdType.rewarded and an interstitial for anything else, and each event is read as a
 * tag/event map. Two tests read the private ads and activity fields by reflection, so renaming
 * either field breaks them.
 */
package applovin.max;

import static host.Host.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ApplovinMaxPluginTest {
  private static final String CHANNEL = "com.evrarel.flutter_applovin_max/channel";
  private final ApplovinMaxPlugin plugin = new ApplovinMaxPlugin();
  private final Host host = new Host().attach(plugin).listen("com.evrarel.flutter_applovin_max/event");

  private Object call(String method, Object... arguments) {
    return host.call(CHANNEL, method, arguments);
  }

  @Test
  public void loadsAndShowsARewardedAdByTag() {
    assertEquals("Android 15", call("getPlatformVersion"));
    assertEquals(null, call("loadAd", "tag", "r", "uintId", "unit", "type", "AdType.rewarded"));
    // onAdLoaded arrives during the loadAd call itself, so takeEvents sees it with no looper
    // idling.
    assertEquals(List.of(event("tag", "r", "event", "onAdLoaded")), host.takeEvents());
    assertEquals(true, call("isLoaded", "tag", "r"));

    // A rewarded show emits its whole sequence at once and then leaves the ad unloaded.
    assertEquals(true, call("showAd", "tag", "r", "uintId", "unit"));
    assertEquals(List.of(event("tag", "r", "event", "onAdImpression"),
        event("tag", "r", "event", "onRewardedVideoStarted"),
        event("tag", "r", "event", "onRewardedVideoCompleted"),
        event("tag", "r", "event", "onAdRewarded"),
        event("tag", "r", "event", "onAdClosed")), host.takeEvents());
    assertEquals(false, call("isLoaded", "tag", "r"));
    // The tag still exists but isn't loaded, so a second show is an error reply whose code is the
    // message text.
    assertEquals(new Host.Failure("this ad is not loaded!"), call("showAd", "tag", "r"));
  }

  @Test
  public void anyOtherTypeLoadsAnInterstitial() {
    call("loadAd", "tag", "i", "uintId", "unit");
    // The interstitial emits only impression and close, with no reward events.
    assertEquals(true, call("showAd", "tag", "i"));
    assertEquals(List.of(event("tag", "i", "event", "onAdLoaded"),
        event("tag", "i", "event", "onAdImpression"),
        event("tag", "i", "event", "onAdClosed")), host.takeEvents());
    assertEquals(new Host.Failure("this ad is not loaded!"), call("showAd", "tag", "i"));
  }

  @Test
  public void unknownAndDestroyedTagsAreErrors() {
    // An unknown tag is an error for both showAd and isLoaded, with the tag appended to the code.
    assertEquals(new Host.Failure("there is no such ad:x"), call("showAd", "tag", "x"));
    assertEquals(new Host.Failure("there is no such ad:x"), call("isLoaded", "tag", "x"));
    // destroy of an unknown tag answers null instead of an error.
    assertEquals(null, call("destroy", "tag", "x"));

    call("loadAd", "tag", "x", "type", "AdType.rewarded");
    // destroy removes the tag, so later calls treat it as unknown.
    assertEquals(null, call("destroy", "tag", "x"));
    assertEquals(new Host.Failure("there is no such ad:x"), call("showAd", "tag", "x"));
    assertEquals(new Host.Failure("there is no such ad:x"), call("isLoaded", "tag", "x"));
    assertEquals(Host.NOT_IMPLEMENTED, call("unknown"));
  }

  @Test
  public void reloadingATagDetachesTheOldAd() throws Exception {
    call("loadAd", "tag", "t", "type", "AdType.rewarded");
    Field ads = ApplovinMaxPlugin.class.getDeclaredField("ads");
    ads.setAccessible(true);
    // Takes the first ad object out of the map before the same tag is loaded again.
    MaxRewardedAd oldAd = (MaxRewardedAd) ((Map<?, ?>) ads.get(plugin)).get("t");
    call("loadAd", "tag", "t");
    host.takeEvents();

    // Loading the old ad again must emit nothing, because after the reload its events no longer
    // reach the channel.
    oldAd.loadAd();
    assertTrue(host.events.isEmpty());
    // The second load gave no type, so the tag now shows as an interstitial with only impression
    // and close.
    assertEquals(true, call("showAd", "tag", "t"));
    assertEquals(List.of(event("tag", "t", "event", "onAdImpression"),
        event("tag", "t", "event", "onAdClosed")), host.takeEvents());
  }

  @Test
  public void initializeSdkSetsMaxMediationAndShowsTheDebuggerOnlyWhenAsked() {
    assertEquals(null, call("initializeSdk"));
    // initializeSdk sets the mediation provider to MAX on the shared SDK instance.
    assertEquals(AppLovinMediationProvider.MAX, AppLovinSdk.getInstance(host.context).getMediationProvider());
    // Without debugEnable nothing is logged under AppLovinSdk; with it, exactly one entry appears.
    assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").isEmpty());
    call("initializeSdk", "debugEnable", true);
    assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
  }

  @Test
  public void aConfigChangeReattachesTheNewActivity() throws Exception {
    Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
    plugin.onDetachedFromActivityForConfigChanges();
    plugin.onReattachedToActivityForConfigChanges(() -> recreated);
    Field activity = ApplovinMaxPlugin.class.getDeclaredField("activity");
    activity.setAccessible(true);
    assertSame(recreated, activity.get(plugin));
  }

  @Test
  public void loadFailuresAreSentWithTheirError() {
    MaxError error = new MaxError(204, "no fill");
    // The listeners take a tag and a sink, and host.events::add skips the channel so their output
    // is checked directly.
    new InterstitialAdListener("i", host.events::add).onAdLoadFailed("unit", error);
    new RewardedAdListener("r", host.events::add).onAdDisplayFailed(null, error);
    // The error text is the callback name, then a label, then the MaxError's string form.
    assertEquals(List.of(
        event("tag", "i", "event", "onAdError", "error", "onAdLoadFailed errorCode:" + error),
        event("tag", "r", "event", "onAdError", "error", "onAdDisplayFailed error:" + error)), host.takeEvents());
  }
}
