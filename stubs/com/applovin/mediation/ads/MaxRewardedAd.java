// Stand-in for AppLovin MAX's MaxRewardedAd (see FullscreenAd): a shown ad plays through and
// grants its reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd<MaxRewardedAdListener> {
  private MaxRewardedAd() {
  }

  public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
    // Gives a new ad on every call, where the SDK gives one shared instance per ad unit id.
    return new MaxRewardedAd();
  }

  @Override
  void onShown(MaxRewardedAdListener listener) {
    listener.onRewardedVideoStarted(this);
    listener.onRewardedVideoCompleted(this);
    listener.onUserRewarded(this, new MaxReward("reward", 1));
  }
}
