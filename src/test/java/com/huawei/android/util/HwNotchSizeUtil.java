/*
 * Reports a notch: hasNotchInScreen always answers true.
 */
package com.huawei.android.util;

/** The vendor class that DisplayCutoutUtil looks up on Huawei devices, reporting a notch. */
public class HwNotchSizeUtil {
  public static boolean hasNotchInScreen() {
    return true;
  }
}
