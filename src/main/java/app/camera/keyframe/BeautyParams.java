/*
 * A value type whose five float values are all the constant zero, so every instance hashes alike,
 * equals any other instance and prints the same text. Cloning is a shallow copy through
 * Object.clone.
 */
package app.camera.keyframe;

import java.util.Objects;

public final class BeautyParams implements Cloneable {
    @Override
    public final int hashCode() {
        Object[] values = new Object[5];
        Float zero = Float.valueOf(0.0f);
        values[0] = zero;
        values[1] = zero;
        values[2] = zero;
        values[3] = zero;
        values[4] = zero;
        // Objects.hash over five zero Floats gives one fixed hash for every instance.
        return Objects.hash(values);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && BeautyParams.class == obj.getClass()) {
            // Each comparison is between constants, so any two instances of this class are equal,
            // which agrees with hashCode.
            if (Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MeituBeautyParams:");
        sb.append("W0.0,");
        sb.append("M0.0,");
        sb.append("T0.0,");
        sb.append("B0.0,");
        sb.append("N0.0");
        return sb.toString();
    }

    @Override
    public final Object clone() {
        try {
            // The class implements Cloneable, so this cannot throw; the catch with its null return
            // exists only because the exception is checked.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
