/*
 * Holds one keyframe's time span, plus a speed and a duration that updateSpeed keeps in step, with
 * type choosing which one is derived. Instances sort by start time, copy every field through
 * clone, and print only start, end and speed.
 */
package app.camera.keyframe;

public final class KeyframeTiming implements Comparable, Cloneable {

    /** 0: duration follows speed, 1: speed follows duration */
    public int type;

    public double startTime;
    public double endTime;
    public double speed;
    public double duration;

    public boolean enabled = true;
    public boolean visible = true;

    /**
     * Nullable and null by default; clone copies it, but equals, hashCode and compareTo ignore it.
     */
    public Integer order = null;

    public final void updateSpeed() {
        if (type == 0) {
            if (speed != 0.0) {
                // Type 0 with start 2, end 8 and speed 3 gives duration 2; abs keeps reversed
                // spans positive, and a zero speed leaves duration untouched.
                duration = Math.abs(startTime - endTime) / speed;
            }
        } else if (type == 1) {
            if (duration != 0.0) {
                // Type 1 with a span of 6 and duration 2 gives speed 3; any type other than 0 or 1
                // changes nothing.
                speed = Math.abs(startTime - endTime) / duration;
            }
        }
    }

    public final String describe() {
        return "{" +
                "mStartTime: " + startTime +
                ", mEndTime: " + endTime +
                ", mSpeed: " + speed +
                "}";
    }

    @Override
    public final KeyframeTiming clone() {
        final KeyframeTiming instance = new KeyframeTiming();
        instance.type = type;
        instance.startTime = startTime;
        instance.endTime = endTime;
        instance.speed = speed;
        instance.duration = duration;
        instance.enabled = enabled;
        instance.visible = visible;
        instance.order = order;
        return instance;
    }

    @Override
    public final int compareTo(Object o) {
        // Throws ClassCastException for other types, and returns zero when start times match even
        // if equals is false.
        final KeyframeTiming other = (KeyframeTiming) o;
        return Double.compare(startTime, other.startTime);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof KeyframeTiming)) {
            return false;
        }
        final KeyframeTiming other = (KeyframeTiming) o;
        // Compares only start, end, speed and visible. Type, duration, enabled and order are
        // ignored, and hashCode uses the same fields to match.
        return startTime == other.startTime &&
                endTime == other.endTime &&
                speed == other.speed &&
                visible == other.visible;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, since equals treats them as the same.
        int result = Double.hashCode(startTime + 0.0);
        result = 31 * result + Double.hashCode(endTime + 0.0);
        result = 31 * result + Double.hashCode(speed + 0.0);
        result = 31 * result + Boolean.hashCode(visible);
        return result;
    }

    @Override
    public final String toString() {
        return describe();
    }
}
