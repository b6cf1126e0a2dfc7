/*
 * Describes the inputs for a multi-view render: one KeyframeList per clip, the screen ratio, the
 * file type and an options object. The nested ClipRange and Adjustment classes compare by field
 * values.
 */
package app.render.settings;

import app.camera.keyframe.KeyframeList;
import com.melsatra.insta360.basemedia.model.FileType;

import java.util.List;
import java.util.Objects;

public interface MultiViewSource {
    List<KeyframeList> getMultiViewClipList();

    int[] getScreenRatio();

    FileType getFileType();

    MultiViewOptions getMultiViewConfig();

    /**
     * Declares no members, so any implementing class can be returned by getMultiViewConfig.
     */
    interface MultiViewOptions {
    }

    final class ClipRange {
        public Adjustment start;
        public Adjustment end;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj != null && ClipRange.class == obj.getClass()) {
                ClipRange other = (ClipRange) obj;
                // Both ends go through Objects.equals, so a range with null start and end equals
                // another such range.
                return Objects.equals(this.end, other.end) && Objects.equals(this.start, other.start);
            } else {
                return false;
            }
        }
    }

    final class Adjustment {
        public final float scaleX;
        public final float scaleY;
        public final int index;

        /**
         * Defaults to unit scale on both axes with index -1.
         */
        public Adjustment() {
            scaleX = 1.0f;
            scaleY = 1.0f;
            index = -1;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj != null && Adjustment.class == obj.getClass()) {
                Adjustment adjustment = (Adjustment) obj;
                // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike
                // ==.
                return Float.compare(adjustment.scaleX, scaleX) == 0 && Float.compare(adjustment.scaleY, scaleY) == 0 && Integer.compare(adjustment.index, index) == 0;
            } else {
                return false;
            }
        }
    }
}
