/*
 * Delays getting its real point until a value is read or written. Every getter and setter first
 * calls resolve, which asks the PointSource for a point and, once one arrives, replays the values
 * recorded earlier. While the source keeps returning null, the point uses its own fields and
 * flags, and each access asks the source again. After resolution all reads and writes go to the
 * resolved point, and clone copies that point instead of this wrapper.
 */
package app.camera.keyframe.track;

public final class LazyPoint extends KeyframePoint {
    /**
     * Null until the source yields a point; once set it is never replaced, because resolve acts
     * only while it is null.
     */
    public KeyframePoint resolved;
    /**
     * Called on every access until it returns a non-null point.
     */
    public final PointSource source;
    /**
     * These flags record which fields were written while unresolved, so resolve replays only those
     * and the source's other values are kept. The quaternion has no flag and is never replayed.
     */
    public boolean timeSet;
    public boolean yawSet;
    public boolean pitchSet;
    public boolean rollSet;
    public boolean preRollSet;
    public boolean fovSet;
    public boolean distanceSet;

    /**
     * A null return means no point yet; resolve calls this again on the next access.
     */
    public interface PointSource {
        KeyframePoint createPoint();
    }

    /**
     * Starts unresolved with every flag false, and the source is not called until the first
     * access.
     */
    public LazyPoint(PointSource pointSource) {
        this.source = pointSource;
    }

    @Override
    public final float getPitch() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        // When unresolved, this falls back to the locally stored field, which holds whatever was
        // last set on this object.
        return keyframePoint != null ? keyframePoint.getPitch() : this.pitch;
    }

    @Override
    public final float getDistance() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        return keyframePoint != null ? keyframePoint.getDistance() : this.distance;
    }

    @Override
    public final float getFov() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        return keyframePoint != null ? keyframePoint.getFov() : this.fov;
    }

    @Override
    public final float getPreRoll() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        return keyframePoint != null ? keyframePoint.getPreRoll() : this.preRoll;
    }

    @Override
    public final void setPreRoll(float f) {
        // resolve runs first, so a point that has just become available takes the write directly
        // instead of it being flagged.
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setPreRoll(f);
        } else {
            this.preRollSet = true;
            this.preRoll = f;
        }
    }

    @Override
    public final float getYaw() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        return keyframePoint != null ? keyframePoint.getYaw() : this.yaw;
    }

    // Fetches the real point once and replays the values set before it was available
    public final void resolve() {
        // Only acts while unresolved; a null result leaves resolved null, so the next call tries
        // the source again.
        if (this.resolved == null) {
            KeyframePoint createPoint = this.source.createPoint();
            this.resolved = createPoint;
            if (createPoint != null) {
                if (this.timeSet) {
                    // The stored fields are read directly, since resolved is already set and the
                    // getters would read back from the resolved point instead.
                    createPoint.setTime(this.time);
                }
                if (this.yawSet) {
                    this.resolved.setYaw(this.yaw);
                }
                if (this.pitchSet) {
                    this.resolved.setPitch(this.pitch);
                }
                if (this.rollSet) {
                    this.resolved.setRoll(this.roll);
                }
                if (this.preRollSet) {
                    this.resolved.setPreRoll(this.preRoll);
                }
                if (this.fovSet) {
                    this.resolved.setFov(this.fov);
                }
                if (this.distanceSet) {
                    this.resolved.setDistance(this.distance);
                }
            }
        }
    }

    @Override
    public final KeyframePoint clone() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        // Once resolved, the copy is a clone of the real point, not a LazyPoint, so it no longer
        // follows the source.
        if (keyframePoint != null) {
            return keyframePoint.clone();
        }
        // Still unresolved: the copy shares the same source and receives only the flagged values,
        // so it resolves on its own later.
        LazyPoint lazyPoint = new LazyPoint(this.source);
        if (this.timeSet) {
            lazyPoint.setTime(getTime());
        }
        if (this.yawSet) {
            lazyPoint.setYaw(getYaw());
        }
        if (this.pitchSet) {
            lazyPoint.setPitch(getPitch());
        }
        if (this.rollSet) {
            lazyPoint.setRoll(getRoll());
        }
        if (this.preRollSet) {
            lazyPoint.setPreRoll(getPreRoll());
        }
        if (this.fovSet) {
            lazyPoint.setFov(getFov());
        }
        if (this.distanceSet) {
            lazyPoint.setDistance(getDistance());
        }
        return lazyPoint;
    }

    @Override
    public final double getTime() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        return keyframePoint != null ? keyframePoint.getTime() : this.time;
    }

    @Override
    public final float getRoll() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        return keyframePoint != null ? keyframePoint.getRoll() : this.roll;
    }

    @Override
    public final String toString() {
        resolve();
        StringBuilder sb;
        String str;
        // The prefix shows whether the source has produced a point yet.
        if (this.resolved != null) {
            sb = new StringBuilder("lazyStatePoint: ");
            str = this.resolved.toString();
        } else {
            sb = new StringBuilder("lazyStatePoint not get: ");
            str = super.toString();
        }
        return sb.append(str).toString();
    }

    @Override
    public final double[] getQuaternion() {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        // When unresolved, this returns the local array itself, so changes to it show in later
        // reads.
        return keyframePoint != null ? keyframePoint.getQuaternion() : this.quaternion;
    }

    @Override
    public final void setFov(float f) {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setFov(f);
        } else {
            this.fovSet = true;
            this.fov = f;
        }
    }

    @Override
    public final void setTime(double d) {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setTime(d);
        } else {
            // The flag is set only on this path; a write after resolution goes straight to the
            // real point and needs no replay.
            this.timeSet = true;
            this.time = d;
        }
    }

    @Override
    public final void setPitch(float f) {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setPitch(f);
        } else {
            this.pitchSet = true;
            this.pitch = f;
        }
    }

    @Override
    public final void setRoll(float f) {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setRoll(f);
        } else {
            this.rollSet = true;
            this.roll = f;
        }
    }

    @Override
    public final void setYaw(float f) {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setYaw(f);
        } else {
            this.yawSet = true;
            this.yaw = f;
        }
    }

    @Override
    public final void setDistance(float f) {
        resolve();
        KeyframePoint keyframePoint = this.resolved;
        if (keyframePoint != null) {
            keyframePoint.setDistance(f);
        } else {
            this.distanceSet = true;
            this.distance = f;
        }
    }
}
