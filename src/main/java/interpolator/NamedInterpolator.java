/*
 * Extends Android's Interpolator with a getName method that returns a string label.
 */
package interpolator;

import android.view.animation.Interpolator;

public interface NamedInterpolator extends Interpolator {
    String getName();
}
