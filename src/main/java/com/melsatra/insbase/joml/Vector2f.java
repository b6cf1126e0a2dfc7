/*
 * A mutable pair of floats; x() and y() return the same values as the public fields.
 */
package com.melsatra.insbase.joml;

/**
 * A two-component float vector.
 */
public class Vector2f {
    public float x;
    public float y;

    public Vector2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }
}
