/*
 * Marker interpolator that only stores the float factor given to its constructor and returns it
 * unchanged.
 */
package com.melsatra.graphicpath.render.engine.animator;

public class AccelerateDecelerateInterpolator implements TimeInterpolator {

    private float factor;

    public AccelerateDecelerateInterpolator(float factor) {
        this.factor = factor;
    }

    public float getFactor() {
        return factor;
    }
}
