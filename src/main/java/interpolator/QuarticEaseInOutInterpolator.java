/*
 * Eases in with 8 times input^4 below 0.5 and out with 1 - 8(input - 1)^4 from 0.5 on; both halves
 * give 0.5 at the midpoint, and 0.75 gives 0.96875.
 */
package interpolator;

import java.io.Serializable;

public final class QuarticEaseInOutInterpolator implements NamedInterpolator, Serializable {

    @Override
    public final float getInterpolation(float input) {
        if (input < 0.5) {
            return 8f * input * input * input * input;
        } else {
            float x = input - 1f;
            return -8f * x * x * x * x + 1f;
        }
    }

    @Override
    public final String getName() {
        return InterpolatorType.QUARTIC_EASE_IN_OUT.name;
    }
}
