// Stand-in for ironSource's SupersonicConfig: the one setting the plugin makes.
package com.ironsource.adapters.supersonicads;

public final class SupersonicConfig {
  private static final SupersonicConfig configObj = new SupersonicConfig();
  private boolean clientSideCallbacks;

  private SupersonicConfig() {
  }

  public static SupersonicConfig getConfigObj() {
    return configObj;
  }

  public void setClientSideCallbacks(boolean clientSideCallbacks) {
    this.clientSideCallbacks = clientSideCallbacks;
  }
}
