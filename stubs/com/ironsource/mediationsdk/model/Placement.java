// Stand-in for ironSource's Placement: the placement an ad was shown in.
package com.ironsource.mediationsdk.model;

/**
 * Lacks the reward name and amount getters of ironSource's Placement.
 */
public class Placement {
  private final String placementName;

  public Placement(String placementName) {
    this.placementName = placementName;
  }

  @Override
  public String toString() {
    return placementName;
  }
}
