/*
 * Maps the input to its fourth power, so 0.5 gives 0.0625; the name comes from the matching
 * InterpolatorType constant.
 */
package interpolator;

import java.io.Serializable;

public final class QuarticEaseInInterpolator implements NamedInterpolator, Serializable {

    @Override
    public final float getInterpolation(float input) {
        return input * input * input * input;
    }

    @Override
    public final String getName() {
        return InterpolatorType.QUARTIC_EASE_IN.name;
    }
}
