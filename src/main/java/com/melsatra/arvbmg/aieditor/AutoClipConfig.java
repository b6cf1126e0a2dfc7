/*
 * A settings bag passed to init and hasCache of both AutoClip and LongAutoClip; yFov defaults to
 * 55.36 degrees converted to radians, about 0.9662.
 */
package com.melsatra.arvbmg.aieditor;

public class AutoClipConfig {
    public String nimaModelPath;
    public String blockModelPath;
    public String cacheDir;
    public long durationMs;
    public float fps;
    public float frameRate = 1.6667f;
    public int width;
    public int height;
    public boolean debug = false;
    public boolean flowState = false;
    public float yFov = (float) Math.toRadians(55.36);
    public float distance = 0;
}
