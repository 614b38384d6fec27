// Stand-in for AppLovin MAX's MaxRewardedAdListener: a full-screen ad's callbacks plus the reward's.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
  void onRewardedVideoStarted(MaxAd ad);

  void onRewardedVideoCompleted(MaxAd ad);

  void onUserRewarded(MaxAd ad, MaxReward reward);
}
