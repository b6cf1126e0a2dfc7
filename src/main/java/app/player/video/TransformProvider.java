/*
 * Adapts a ClipController to the transform source interface by asking the controller for its
 * transform on every call, without caching it.
 */
package app.player.video;

import app.touch.TransformHelper;
import app.player.viewport.ClipController;
import com.melsatra.graphicpath.render.engine.Transform;

public final class TransformProvider implements TransformHelper.TransformSource {

    public final ClipController source;

    public TransformProvider(ClipController source) {
        this.source = source;
    }

    @Override
    public final Transform getTransform() {
        return source.transform();
    }
}
