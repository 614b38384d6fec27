// Stand-in for ironSource's SupersonicConfig: the one setting the plugin makes.
package com.ironsource.adapters.supersonicads;

public final class SupersonicConfig {
  private static final SupersonicConfig configObj = new SupersonicConfig();

  private SupersonicConfig() {
  }

  public static SupersonicConfig getConfigObj() {
    return configObj;
  }

  /** Rewards are always reported to the client's listener here, so the setting is not kept. */
  public void setClientSideCallbacks(boolean clientSideCallbacks) {
  }
}
