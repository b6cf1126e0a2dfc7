/*
 * Settings holder with defaults: maxTrackLostDegree 120, maxTrackLostTime 15000, saliencyThresh
 * 0.5 and time export off. The paths, offset and stabilizer stay null until set.
 */
package com.melsatra.arvbmg.timeshift;

import com.melsatra.graphicpath.render.util.Stabilizer;

public class TimeShiftConfig {
    public String cfgFilePath;
    public int maxTrackLostDegree = 120;
    public long maxTrackLostTime = 15000;
    public String modelPath;
    public String offset;
    public String saliencyMnnPath;
    public float saliencyThresh = 0.5f;
    public Stabilizer stabilizer;
    public boolean useTimeExport = false;
}
