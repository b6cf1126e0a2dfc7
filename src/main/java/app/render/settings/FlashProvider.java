/*
 * Exposes a FlashEffect plus a readable and replaceable list of Track entries.
 */
package app.render.settings;

import app.render.model.FlashEffect;
import app.camera.keyframe.Track;

import java.util.List;

public interface FlashProvider {
    FlashEffect getFlashEffect();

    List<Track> getFlashDataList();

    void setFlashDataList(List<Track> flashDataList);
}
