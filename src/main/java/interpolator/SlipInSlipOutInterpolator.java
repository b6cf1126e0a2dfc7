package interpolator;

import java.io.Serializable;

/**
 * eases out over the first half of the input and eases in over the second half
 */
public final class SlipInSlipOutInterpolator implements NamedInterpolator, Serializable {

    public QuarticEaseOutInterpolator firstHalf = new QuarticEaseOutInterpolator();
    public QuarticEaseInInterpolator secondHalf = new QuarticEaseInInterpolator();

    @Override
    public final float getInterpolation(float input) {
        if (input < 0.5) {
            // Both halves compress their sub-curve into half the output range. For input 0.25 the
            // sub-curve is called with 0.5.
            return firstHalf.getInterpolation(input * 2f) / 2f;
        } else {
            // This shifts by 0.5 so the output is continuous at the midpoint. Both fields default
            // to the standard quartic curves and may be replaced before use.
            return secondHalf.getInterpolation((input - 0.5f) * 2f) / 2f + 0.5f;
        }
    }

    @Override
    public final String getName() {
        return InterpolatorType.SLIP_IN_SLIP_OUT_INTERPOLATOR.name;
    }
}
