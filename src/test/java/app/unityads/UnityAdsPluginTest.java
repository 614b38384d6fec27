/*
 * Drives the unity_ads channel through Host and reads each event on unity_ads_event as a string
 * map. The plugin is attached and listening from construction. Some tests call the shared
 * AdsLoader callbacks directly to see how they become events. Others swap or remove the activity
 * to test what showing an ad needs.
 */
package app.unityads;

import static host.Host.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsPluginTest {
  private final UnityAdsPlugin plugin = new UnityAdsPlugin();
  private final Host host = new Host().attach(plugin).listen("unity_ads_event");

  @Test
  public void initializesThenShowsAReadyPlacement() {
    assertEquals(null, host.call("unity_ads", "initializeAds", "gameId", "1234"));
    // A ready check answers true and also emits one event for the placement before any show.
    assertEquals(true, host.call("unity_ads", "isUnityAdReady", "placementId", "video"));
    assertEquals(List.of(event("type", "10", "action", "10", "placementId", "video")), host.takeEvents());

    // Show answers true at once and emits two events in this fixed order; the ready event was
    // already taken above.
    assertEquals(true, host.call("unity_ads", "showUnityAd", "placementId", "video"));
    assertEquals(List.of(event("type", "10", "action", "15", "placementId", "video"),
        event("type", "10", "action", "14", "placementId", "video")), host.takeEvents());
    assertEquals(Host.NOT_IMPLEMENTED, host.call("unity_ads", "unknown"));
  }

  @Test
  public void finishAndErrorCallbacksBecomeEvents() {
    AdsLoader loader = AdsLoader.Companion.getInstance();
    // Two finish callbacks yield only one event, so one of these two states emits nothing.
    loader.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
    loader.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
    loader.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "failed");
    // The error event carries an empty tag and the message as errMsg, with no placementId.
    assertEquals(List.of(event("type", "10", "action", "14", "placementId", "video"),
        event("type", "10", "action", "11", "tag", "", "errMsg", "failed")), host.takeEvents());
  }

  @Test
  public void aConfigChangeReattachesTheNewActivity() {
    Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
    plugin.onDetachedFromActivityForConfigChanges();
    plugin.onReattachedToActivityForConfigChanges(() -> recreated);
    // The activity is read from the companion, so it is shared by every plugin instance.
    assertSame(recreated, UnityAdsPlugin.Companion.getActivity());
  }

  @Test
  public void showAnswersFalseWithoutAnActivity() {
    host.call("unity_ads", "initializeAds", "gameId", "1234");
    host.call("unity_ads", "isUnityAdReady", "placementId", "interstitial");
    // Initialize and a ready check have both succeeded, so removing the activity is what makes
    // show answer false.
    plugin.onDetachedFromActivity();
    assertEquals(false, host.call("unity_ads", "showUnityAd", "placementId", "interstitial"));
  }
}
