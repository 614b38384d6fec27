package app.unityads;

import com.unity3d.ads.UnityAds;

// Maps FinishState values to switch case indices.
public final class UnityAdsFinishStateMap {

  /**
   * Indexed by ordinal. COMPLETED maps to 1, SKIPPED to 2, and every other state stays 0.
   */
  public static final int[] $SwitchMap$com$unity3d$ads$UnityAds$FinishState = new int[UnityAds.FinishState.values().length];

  static {
    $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.COMPLETED.ordinal()] = 1;
    $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.SKIPPED.ordinal()] = 2;
  }
}
