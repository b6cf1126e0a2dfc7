/*
 * Holds a mutable list of points that is empty when constructed; callers fill it directly.
 */
package app.camera.keyframe;

import java.util.ArrayList;

public final class KeyframeList {
    public final ArrayList points;

    public KeyframeList() {
        this.points = new ArrayList();
    }
}
