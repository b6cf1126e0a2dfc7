/*
 * A mutable record describing one video; targetId starts at -1, while every other numeric field
 * starts at zero.
 */
package com.melsatra.arvbmg.aieditor;

public class EditorVideoInfo {
    public String videoPath;
    public String videoName;
    public int targetId = -1;
    public int width;
    public int height;
    public int fps;
    public int captureType;
    public long videoDuration;
    public long trimStart;
    public long trimEnd;
    public int mediaType;
}
