package interpolator;

import com.torritec.sdk.common.view.ProgressDialog$$ExternalSyntheticLambda1;

import java.io.Serializable;

public final class QuarticEaseOutInterpolator implements NamedInterpolator, Serializable {

    @Override
    public final float getInterpolation(float input) {
        float x = input - 1f;
        // Combines input and the cube of (input - 1) through a helper; the exact formula depends
        // on that helper.
        return ProgressDialog$$ExternalSyntheticLambda1.m(1f, input, x * x * x, 1f);
    }

    @Override
    public final String getName() {
        return InterpolatorType.QUARTIC_EASE_OUT.name;
    }
}
