/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.stabilizer;

public interface TrackerMarker {
}
