/*
 * Callback interface that receives a position and a duration, both as long values.
 */
package app.gps.listener;

public interface PositionListener {
  public void onPosition(long position, long duration);
}
