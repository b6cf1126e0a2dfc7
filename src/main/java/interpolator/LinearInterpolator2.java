package interpolator;

import java.io.Serializable;

/**
 * this is similar to the Android builtin LinearInterpolator, but serializable
 */
public final class LinearInterpolator2 implements NamedInterpolator, Serializable {

    @Override
    public final float getInterpolation(float input) {
        // Identity mapping, so input passes through unchanged, including values outside 0 to 1.
        return input;
    }

    @Override
    public final String getName() {
        return InterpolatorType.LINEAR.name;
    }
}
