/*
 * Two detector tuning values, defaulting to 10 and 0.2.
 */
package com.melsatra.arvbmg.bigboom;

public class SpherecalDetectorCfg {
    public double overlapSuppressionFactor = 10;
    public double confidenceNmsFilterOut = 0.2;
}
