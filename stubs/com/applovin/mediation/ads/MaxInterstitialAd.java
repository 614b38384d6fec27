// Stand-in for AppLovin MAX's MaxInterstitialAd (see FullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {
  /**
   * Ignores adUnitId and activity, where the SDK loads ads for the given unit.
   */
  public MaxInterstitialAd(String adUnitId, Activity activity) {
  }
}
