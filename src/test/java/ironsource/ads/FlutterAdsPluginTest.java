/*
 * Drives the ironsource_ads channel and reads events from ironsource_ads_event as type/action/tag
 * maps. This plugin posts its events to the main looper rather than sending them during the call.
 * postedEvents therefore runs the looper before taking them, while host.events alone holds only
 * what arrived synchronously.
 */
package ironsource.ads;

import static host.Host.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class FlutterAdsPluginTest {
  private final FlutterAdsPlugin plugin = new FlutterAdsPlugin();
  private final Host host = new Host().attach(plugin).listen("ironsource_ads_event");

  private Object call(String method, Object... arguments) {
    return host.call("ironsource_ads", method, arguments);
  }

  private List<Object> postedEvents() {
    // Runs every task posted to the main looper, so events queued by plugin calls reach the
    // listener.
    shadowOf(Looper.getMainLooper()).idle();
    return host.takeEvents();
  }

  @Test
  public void initializesLoadsAndShowsAds() {
    assertEquals("Android 15", call("getPlatformVersion"));
    assertEquals(null, call("initializeAds", "appKey", "key"));
    // Right after initialize nothing has arrived; the event shows up only once the looper runs.
    assertTrue(host.events.isEmpty());
    assertEquals(List.of(event("type", "11", "action", "10", "tag", "")), postedEvents());

    assertEquals(null, call("loadInterstitialAd"));
    assertEquals(true, call("isInterstitialAdValid"));
    assertEquals(null, call("showInterstitialAd"));
    assertEquals(false, call("isInterstitialAdValid"));
    // Events follow call order, one for the load and then two for the show. The interstitial is
    // valid after loading and no longer valid after showing.
    assertEquals(List.of(event("type", "10", "action", "10", "tag", ""),
        event("type", "10", "action", "13", "tag", ""),
        event("type", "10", "action", "14", "tag", "")), postedEvents());

    assertEquals(true, call("isRewardedAdValid"));
    // The rewarded ad is valid without any load call. Showing it posts four events, the last with
    // the same type and action that initialize produced.
    assertEquals(null, call("showRewardedAd", "placement", "level_end"));
    assertEquals(List.of(event("type", "11", "action", "13", "tag", ""),
        event("type", "11", "action", "15", "tag", ""),
        event("type", "11", "action", "14", "tag", ""),
        event("type", "11", "action", "10", "tag", "")), postedEvents());
    assertEquals(Host.NOT_IMPLEMENTED, call("unknown"));
  }

  @Test
  public void showsWithAPlacementOrWithout() {
    call("initializeAds", "appKey", "key");
    call("loadInterstitialAd");
    postedEvents();
    // Giving a placement to the interstitial and none to the rewarded ad yields the same events as
    // the opposite forms above.
    call("showInterstitialAd", "placement", "menu");
    call("showRewardedAd");
    assertEquals(List.of(event("type", "10", "action", "13", "tag", ""),
        event("type", "10", "action", "14", "tag", ""),
        event("type", "11", "action", "13", "tag", ""),
        event("type", "11", "action", "15", "tag", ""),
        event("type", "11", "action", "14", "tag", ""),
        event("type", "11", "action", "10", "tag", "")), postedEvents());
  }

  @Test
  public void initializeWithoutAnActivityDoesNothingUntilTheReattach() {
    // With the activity detached, initialize still answers null but posts nothing. After the
    // reattach, a second initialize posts the event.
    plugin.onDetachedFromActivityForConfigChanges();
    assertEquals(null, call("initializeAds", "appKey", "key"));
    assertTrue(postedEvents().isEmpty());
    plugin.onReattachedToActivityForConfigChanges(() -> host.activity);
    call("initializeAds", "appKey", "key");
    assertEquals(List.of(event("type", "11", "action", "10", "tag", "")), postedEvents());
  }

  @Test
  public void listenerCallbacksMapToEvents() {
    AdsLoader loader = AdsLoader.Companion.getInstance();
    // Only three events arrive for five callbacks, so availability turning false and a show
    // failure with a null error post nothing. The load failure alone carries errMsg, taken from
    // the error's message.
    loader.onInterstitialAdLoadFailed(new IronSourceError(509, "no fill"));
    loader.onInterstitialAdClicked();
    loader.onRewardedVideoAdClicked(null);
    loader.onRewardedVideoAvailabilityChanged(false);
    loader.onInterstitialAdShowFailed(null);
    assertEquals(List.of(event("type", "10", "action", "11", "errMsg", "no fill", "tag", ""),
        event("type", "10", "action", "12", "tag", ""),
        event("type", "11", "action", "12", "tag", "")), postedEvents());
  }
}
