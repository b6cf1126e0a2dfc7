package app.camera.keyframe;

/**
 * marker
 */
public interface Marker {
}
