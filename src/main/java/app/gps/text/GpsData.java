/*
 * Fixed GPS record whose constructor sets three byte constants, which toString reports next to
 * literal zeros.
 */
package app.gps.text;

public final class GpsData {
  public final byte vaild;
  public final byte N_S;
  public final byte E_W;

  public GpsData() {
    vaild = 65;
    N_S = 78;
    E_W = 69;
  }

  @Override
  public final String toString() {
    // The byte fields concatenate as decimal numbers, not as characters.
    return "GpsData{UTCTime=0, ms=0, vaild=" + vaild
        + ", latitude=0.0, N_S=" + N_S + ", longitude=0.0, E_W=" + E_W
        + ", groundSpeed=0.0, groundCrouse=0.0, geoidUndulation=0.0}";
  }
}
