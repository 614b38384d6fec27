// Stand-in for AppLovin's AppLovinSdk: one instance, a mediation provider, and an initialization
// that reports done at once (no network). The mediation debugger is a screen of the real SDK: here
// it is only logged.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {
  private static AppLovinSdk instance;
  private String mediationProvider;

  private AppLovinSdk() {
  }

  public static synchronized AppLovinSdk getInstance(Context context) {
    if (instance == null) {
      instance = new AppLovinSdk();
    }
    return instance;
  }

  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    // The callback runs on the caller's thread before initializeSdk returns, so code after the
    // call runs after it; the SDK calls back later.
    listener.onSdkInitialized(new AppLovinSdkConfiguration());
  }

  public String getMediationProvider() {
    return mediationProvider;
  }

  public void setMediationProvider(String mediationProvider) {
    this.mediationProvider = mediationProvider;
  }

  public void showMediationDebugger() {
    Log.d("AppLovinSdk", "mediation debugger");
  }

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }
}
