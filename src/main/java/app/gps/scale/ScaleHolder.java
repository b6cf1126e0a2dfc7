/*
 * Carries one scale value, which is fixed at 1.0 for every instance.
 */
package app.gps.scale;

public final class ScaleHolder {
  public final double scale = 1.0;
}
