/*
 * Tracking tuning values with defaults; the last three fields are package-private, so only this
 * package can set them.
 */
package com.melsatra.arvbmg.bigboom;

public class IOUTrackCfg {
    public int lostThresHold = 10;
    public int minTrackSeqNum = 30;
    public int maxOverlapFrame = 15;
    boolean activeKalman = true;
    boolean useReId = false;
    double confidenceStartNewTrack = 0.5;
}
