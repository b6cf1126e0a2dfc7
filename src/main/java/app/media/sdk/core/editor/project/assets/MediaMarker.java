package app.media.sdk.core.editor.project.assets;

/**
 * Marker interface.
 */
public interface MediaMarker {
}
