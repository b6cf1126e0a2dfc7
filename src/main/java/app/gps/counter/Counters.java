/*
 * Holds two public mutable ints, index and count, with no checks on their values.
 */
package app.gps.counter;

public final class Counters {
  public int index;
  public int count;
}
