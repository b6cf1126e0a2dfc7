/*
 * An empty MediaMarker implementation that adds no members of its own.
 */
package app.stabilizer;

import app.media.sdk.core.editor.project.assets.MediaMarker;

public final class TrackerAdapter  implements MediaMarker{
}
