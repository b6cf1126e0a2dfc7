/*
 * getInstance builds one Idle on its first call and returns that object afterwards.
 */
package app.gps.state;

public final class Idle extends GpsState {
  public static Idle instance;

  public static Idle getInstance() {
    if (instance == null)
      instance = new Idle();

    return instance;
  }
}
