/*
 * A final class with no fields or methods.
 */
package app.media.util;

public final class EmptyMarker {
}
