/*
 * Empty abstract base type that DefaultHandler extends; it declares no members.
 */
package app.gps.handler;

public abstract class GpsHandler {}
