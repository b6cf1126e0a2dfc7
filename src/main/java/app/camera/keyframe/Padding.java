/*
 * Declares an empty final class with no fields or methods.
 */
package app.camera.keyframe;

public final class Padding {
}
