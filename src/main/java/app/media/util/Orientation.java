/*
 * A mutable holder for three doubles, each starting at 0.0.
 */
package app.media.util;

public final class Orientation {
    public double xComponent;
    public double yComponent;
    public double zComponent;
}
