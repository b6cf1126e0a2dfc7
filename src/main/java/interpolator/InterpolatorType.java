package interpolator;

/**
 * The named interpolation curves; name is what NamedInterpolator.getName reports.
 */
public enum InterpolatorType {
    LINEAR("linear"),
    QUARTIC_EASE_IN("quarticEaseIn"),
    QUARTIC_EASE_OUT("quarticEaseOut"),
    QUARTIC_EASE_IN_OUT("quarticEaseInOut"),
    SLIP_IN_SLIP_OUT_INTERPOLATOR("slipInSlipOut");

    public final String name;

    InterpolatorType(String name) {
        this.name = name;
    }
}
