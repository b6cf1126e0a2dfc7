/*
 * Plain public-field holder for an offset string, distance, pitch and two detector file paths.
 */
package com.melsatra.arvbmg.jumpplanet;

public class JumpDetectInfo {

    public String offset;
    public int distance;
    public float pitch;
    public String detectMnnPath;
    public String detectNamesPath;
}
