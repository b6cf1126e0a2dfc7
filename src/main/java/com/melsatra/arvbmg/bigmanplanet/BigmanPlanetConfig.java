/*
 * Plain settings for BigmanPlanet.initConfig, which passes this object and its urls array
 * natively.
 */
package com.melsatra.arvbmg.bigmanplanet;

public class BigmanPlanetConfig {

    public int width = 640;
    public int height = 320;
    public String jsonCachePath;
    public int startPadding = 20;
    public int endPadding = 4;
    public String offset;
    public String modelPath;
    public String[] urls;

}
