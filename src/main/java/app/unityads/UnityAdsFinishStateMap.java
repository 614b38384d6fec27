/*
 * The array is sized to the FinishState enum when the class loads. Indexed by ordinal, it holds 1
 * for COMPLETED, 2 for SKIPPED and 0 for every other state.
 */
package app.unityads;

import com.unity3d.ads.UnityAds;

// Maps FinishState values to switch case indices.
public final class UnityAdsFinishStateMap {

  public static final int[] SWITCH_CASE_BY_ORDINAL = new int[UnityAds.FinishState.values().length];

  static {
    SWITCH_CASE_BY_ORDINAL[UnityAds.FinishState.COMPLETED.ordinal()] = 1;
    SWITCH_CASE_BY_ORDINAL[UnityAds.FinishState.SKIPPED.ordinal()] = 2;
  }
}
