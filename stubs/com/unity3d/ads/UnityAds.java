// Stand-in for Unity Ads. No network and no ad content: once initialized, a placement that is
// asked about loads at once and is reported ready to the listeners; showing a ready placement
// reports it started, then finished as completed, and it loads again on the next question.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
  private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
  private static final Set<String> readyPlacements = new HashSet<>();
  private static boolean initialized;

  private UnityAds() {
  }

  public static void initialize(Activity activity, String gameId) {
    initialized = true;
  }

  public static void addListener(IUnityAdsListener listener) {
    listeners.add(listener);
  }

  public static boolean isReady(String placementId) {
    // Unlike Unity Ads, where isReady only queries, asking here loads the placement and calls
    // onUnityAdsReady on each listener the first time.
    if (initialized && readyPlacements.add(placementId)) {
      for (IUnityAdsListener listener : listeners) {
        listener.onUnityAdsReady(placementId);
      }
    }
    return readyPlacements.contains(placementId);
  }

  public static void show(Activity activity, String placementId) {
    if (!readyPlacements.remove(placementId)) {
      return;
    }
    for (IUnityAdsListener listener : listeners) {
      listener.onUnityAdsStart(placementId);
      listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
  }

  public enum FinishState {
    ERROR,
    SKIPPED,
    COMPLETED
  }

  public enum UnityAdsError {
    NOT_INITIALIZED,
    INITIALIZE_FAILED,
    SHOW_ERROR
  }
}
