/*
 * Exposes one getter returning the crop view rectangles as Padding values.
 */
package app.render.settings;

import app.camera.keyframe.Padding;

import java.util.List;

public interface CropRectProvider {
    List<Padding> getCropViewRectList();
}
