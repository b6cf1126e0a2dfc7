/*
 * Track owns a final, initially empty raw ArrayList; its nested Keyframe pairs an int index array
 * with a Transform, and Blank is empty.
 */
package app.camera.keyframe;

import com.melsatra.graphicpath.render.engine.Transform;

import java.util.ArrayList;

public final class Track {

    public final static class Blank {
    }

    public final ArrayList keyframes;

    public Track() {
        keyframes = new ArrayList();
    }

    public static final class Keyframe {
        public int[] indices;

        public Transform transform;

    }
}
