/*
 * Describes one bullet-motion input: source url, frame rate, an angle defaulting to a full 360,
 * cache path and stabilizer, with getters for all but the stabilizer.
 */
package com.melsatra.arvbmg.bulletmotion;

import com.melsatra.graphicpath.render.util.Stabilizer;

public class BulletMixInfo {

    public String url;

    public int fps;

    public float angle = 360.f;

    public String cachePath;

    public Stabilizer stabilizer;

    public float getAngle() {
        return angle;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getFps() {
        return fps;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // cachePath and stabilizer are not included in this text.
        return "BulletMixInfo{" +
                "url='" + url + '\'' +
                ", fps=" + fps +
                ", angle=" + angle +
                '}';
    }
}
