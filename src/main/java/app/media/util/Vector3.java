/*
 * A plain mutable triple of doubles, each defaulting to 0.0.
 */
package app.media.util;

public final class Vector3 {
    public double xComponent;
    public double yComponent;
    public double zComponent;
}
