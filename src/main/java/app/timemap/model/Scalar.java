/*
 * A mutable box for one double, starting at 0.0.
 */
package app.timemap.model;

public final class Scalar {
    public double value;
}
