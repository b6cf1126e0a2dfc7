/*
 * Declares a single accessor that returns an int index from its implementers.
 */
package app.camera.keyframe;

public interface Indexed {
    int getIndex();
}
