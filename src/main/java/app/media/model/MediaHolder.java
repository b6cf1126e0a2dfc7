/*
 * Declares an empty final class with no fields or methods.
 */
package app.media.model;

public final class MediaHolder {
}
