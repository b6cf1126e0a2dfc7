/*
 * Holds four public mutable floats, x, y, z and w, set by the constructor and changeable directly.
 */
package com.melsatra.insbase.joml;

/**
 * A four-component float vector.
 */
public class Vector4f {
    public float x;
    public float y;
    public float z;
    public float w;

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
