// Stand-in for ironSource's IronSource. No network and no ad content: init makes a rewarded video
// available; loadInterstitial makes an interstitial ready, or fails before init; showing a ready ad
// reports it opened, (rewarded) played and rewarded, then closed, and it is no longer ready; a
// shown rewarded video loads again at once.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {
  private static final String DEFAULT_PLACEMENT = "DefaultRewardedVideo";
  private static RewardedVideoListener rewardedVideoListener;
  private static InterstitialListener interstitialListener;
  private static boolean initialized;
  private static boolean interstitialReady;
  private static boolean rewardedVideoAvailable;

  private IronSource() {
  }

  public static void setRewardedVideoListener(RewardedVideoListener listener) {
    rewardedVideoListener = listener;
  }

  public static void setInterstitialListener(InterstitialListener listener) {
    interstitialListener = listener;
  }

  /** No user-level work happens in this stand-in, so the id is not kept. */
  public static void setUserId(String id) {
  }

  /**
   * Any appKey succeeds here at once, and the rewarded availability change reaches only a listener
   * set before this call; the SDK checks the key and loads in the background.
   */
  public static void init(Activity activity, String appKey) {
    initialized = true;
    setRewardedVideoAvailable(true);
  }

  /** There is no network to track here. */
  public static void shouldTrackNetworkState(Activity activity, boolean track) {
  }

  public static boolean isInterstitialReady() {
    return interstitialReady;
  }

  public static boolean isRewardedVideoAvailable() {
    return rewardedVideoAvailable;
  }

  public static void loadInterstitial() {
    if (!initialized) {
      if (interstitialListener != null) {
        interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(510, "init first"));
      }
      return;
    }
    interstitialReady = true;
    if (interstitialListener != null) {
      interstitialListener.onInterstitialAdReady();
    }
  }

  public static void showInterstitial() {
    showInterstitial(null);
  }

  /**
   * placementName is ignored here, where the SDK applies the named placement's settings.
   */
  public static void showInterstitial(String placementName) {
    if (!interstitialReady) {
      return;
    }
    interstitialReady = false;
    // These callbacks all run on the caller's thread before the show call returns; the SDK reports
    // them later, as the ad plays.
    if (interstitialListener != null) {
      interstitialListener.onInterstitialAdOpened();
      interstitialListener.onInterstitialAdShowSucceeded();
      interstitialListener.onInterstitialAdClosed();
    }
  }

  public static void showRewardedVideo() {
    showRewardedVideo(DEFAULT_PLACEMENT);
  }

  public static void showRewardedVideo(String placementName) {
    if (!rewardedVideoAvailable) {
      return;
    }
    // Availability goes false and then back to true before this call returns, so a listener sees
    // both changes within one show.
    setRewardedVideoAvailable(false);
    if (rewardedVideoListener != null) {
      rewardedVideoListener.onRewardedVideoAdOpened();
      rewardedVideoListener.onRewardedVideoAdStarted();
      rewardedVideoListener.onRewardedVideoAdEnded();
      rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
      rewardedVideoListener.onRewardedVideoAdClosed();
    }
    setRewardedVideoAvailable(true);
  }

  private static void setRewardedVideoAvailable(boolean available) {
    rewardedVideoAvailable = available;
    if (rewardedVideoListener != null) {
      rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
    }
  }
}
