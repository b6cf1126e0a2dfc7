/*
 * Lists the two tracker kinds, each carrying the integer code 1 or 2 returned by getValue.
 */
package com.melsatra.arvbmg.bigboom;

public enum BigBoomTrackerType {
  NormalBigBoomTracker(1),
  StereoGraphicBigBoomTracker(2);
  private int value;

  BigBoomTrackerType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
