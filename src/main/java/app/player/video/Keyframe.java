/*
 * Immutable value holding an integer id and three coordinates, with equality and hashing defined
 * over all four fields.
 */
package app.player.video;

import java.util.Objects;

public final class Keyframe {
    public final int id;

    public final double x;

    public final double y;

    public final double z;

    public Keyframe(int id, double x, double y, double z) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Sets y and z to 0.0, so Keyframe(3, 1.5) equals Keyframe(3, 1.5, 0.0, 0.0).
     */
    public Keyframe(int id, double x) {
        this(id, x, 0.0D, 0.0D);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && Keyframe.class == other.getClass()) {
            Keyframe keyframe = (Keyframe)other;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // agrees with the boxed Doubles hashed below.
            return this.id == keyframe.id && Double.compare(keyframe.x, this.x) == 0 && Double.compare(keyframe.y, this.y) == 0 && Double.compare(keyframe.z, this.z) == 0;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{this.id, this.x, this.y, this.z});
    }

}
