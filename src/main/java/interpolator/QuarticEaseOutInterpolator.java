/*
 * Eases out fast and settles slowly: input 0.5 gives 1 - 0.0625 = 0.9375, input 0 gives 0, and
 * input 1 gives exactly 1.
 */
package interpolator;

import java.io.Serializable;

public final class QuarticEaseOutInterpolator implements NamedInterpolator, Serializable {

    @Override
    public final float getInterpolation(float input) {
        float x = input - 1f;
        // 1 - (input - 1)^4, from input and the cube of (input - 1).
        return 1f - (input - 1f) * (x * x * x);
    }

    @Override
    public final String getName() {
        return InterpolatorType.QUARTIC_EASE_OUT.name;
    }
}
