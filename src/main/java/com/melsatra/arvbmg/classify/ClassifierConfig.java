/*
 * Plain settings holder passed to Classifier.init, with render size defaulting to 400 by 400 and
 * confidenceThresh to 0.7.
 */
package com.melsatra.arvbmg.classify;

import com.melsatra.graphicpath.render.util.Stabilizer;

public class ClassifierConfig {
    public int analyzeType;
    public String modelPath;
    public long durationMs;
    public int renderWidth = 400;
    public int renderHeight = 400;
    public float confidenceThresh = 0.7f;
    public Stabilizer stabilizer;
    public String offset;
}
