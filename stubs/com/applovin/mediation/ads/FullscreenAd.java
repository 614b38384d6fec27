// Part of the AppLovin MAX stand-in: what an interstitial and a rewarded ad share. No network and
// no ad content: loading reports loaded at once, showing a loaded ad reports it displayed, then
// hidden, and it must be loaded again.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public abstract class FullscreenAd<L extends MaxAdListener> implements MaxAd {
  private L listener;
  private boolean ready;

  public void setListener(L listener) {
    this.listener = listener;
  }

  /**
   * Reports onAdLoaded before loadAd returns, on the caller's thread; the SDK loads over the
   * network and reports later.
   */
  public void loadAd() {
    ready = true;
    if (listener != null) {
      listener.onAdLoaded(this);
    }
  }

  public boolean isReady() {
    return ready;
  }

  public void showAd(String placement) {
    if (!ready) {
      return;
    }
    ready = false;
    if (listener != null) {
      listener.onAdDisplayed(this);
      onShown(listener);
      listener.onAdHidden(this);
    }
  }

  /** What happens between display and hide. */
  void onShown(L listener) {
  }

  public void destroy() {
    ready = false;
    listener = null;
  }
}
