/*
 * A plain stand-in for the renderer's stabilizer (Stabilizer), written for this build: the
 * stabilizer is part of the native renderer that this machine doesn't have; loadData loads no
 * gyro data.
 */
package com.melsatra.graphicpath.render.util;

public class Stabilizer {
    public void loadData() {
    }
}
