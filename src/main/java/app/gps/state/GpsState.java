/*
 * Empty abstract base for state objects; Idle is the subclass shown here.
 */
package app.gps.state;

public abstract class GpsState {}
