/*
 * Groups detector and IOU tracker settings, with default confidence 0.1 and NMS threshold 0.45.
 */
package com.melsatra.arvbmg.bigboom;

public class BigboomSphericalCfg {
    public SpherecalDetectorCfg spherecalDetectorCfg;
    public double confidenceThresh = 0.1;
    public double detectNmsThresh = 0.45;
    public IOUTrackCfg iouTrackCfg;
}
