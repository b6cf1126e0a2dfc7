/*
 * Creates one shared DefaultHandler on the first getInstance call, and later calls return that
 * same object.
 */
package app.gps.handler;

public final class DefaultHandler extends GpsHandler {
  public static DefaultHandler instance;

  public static DefaultHandler getInstance() {
    if (instance == null)
      instance = new DefaultHandler();

    return instance;
  }
}
