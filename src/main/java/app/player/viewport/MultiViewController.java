/*
 * Maps a playback time onto a project's multi-view clip groups and turns the chosen clip range
 * into preview rectangles or a screen size. findClipIndex picks a group and selectClip picks a
 * range in the matching clipGroups entry. buildRectInfo keeps that range in selectedClip. project
 * and clipGroups must be set, with clipGroups indexed like the project's clip list.
 */
package app.player.viewport;

import com.melsatra.arvbmg.previewer.MultiViewRectInfo;
import com.melsatra.insta360.basemedia.model.FileType;

import app.camera.keyframe.KeyframeList;
import app.render.settings.ClipView;
import app.render.settings.MultiViewSource;

import java.util.ArrayList;
import java.util.List;

public final class MultiViewController {
    /**
     * Sentinel used when no group matches; buildRectInfo compares it by identity, and the static
     * block gives it empty start and end adjustments.
     */
    public static final MultiViewSource.ClipRange defaultClip = new MultiViewSource.ClipRange();

    static {
        defaultClip.end = new MultiViewSource.Adjustment();
        defaultClip.start = new MultiViewSource.Adjustment();
    }

    public final RectCache rectCache = new RectCache();
    public MultiViewSource project;
    public ClipView clipView;
    public ClipView overlayView;
    public float lastRatio = -1;
    public MultiViewSource.ClipRange selectedClip;
    public ArrayList<List<MultiViewSource.ClipRange>> clipGroups;

    public MultiViewController() {
        new RectCache();
    }

    /**
     * Picks the clip range of the group for the given time, falling back to the first one.
     */
    public static MultiViewSource.ClipRange selectClip(double accurate, List<MultiViewSource.ClipRange> clips) {
        // Returns the last range when accurate is positive and the first otherwise; with three
        // ranges, 2.5 gives index 2 and 0.0 gives index 0.
        for (int i = clips.size() - 1; i >= 0; i--) {
            if (accurate > 0) {
                return clips.get(i);
            }
        }
        return clips.get(0);
    }

    public final int findClipIndex(double accurate) {
        List<KeyframeList> clipList = project.getMultiViewClipList();
        for (int i = 0; i < clipList.size(); i++) {
            // Only a time of exactly zero matches, giving index 0 for a non-empty list; any other
            // time, or an empty list, gives -1.
            if (accurate >= 0.0 && accurate <= 0.0) {
                return i;
            }
        }
        return -1;
    }

    public final void applyVr360Config() {
        if (project != null && project.getFileType() == FileType.VR360) {
            project.getMultiViewConfig();
        }
    }

    public final MultiViewRectInfo buildRectInfo(boolean postUpdate, double accurate) {
        int clipIndex = findClipIndex(accurate);
        if (clipIndex > -1) {
            MultiViewSource.ClipRange clip = selectClip(accurate, clipGroups.get(clipIndex));
            // With postUpdate, a clip equal to the current selection returns null and a new one is
            // stored; without it the selection is cleared and a result is built.
            if (postUpdate) {
                if (selectedClip != null && selectedClip.equals(clip)) {
                    return null;
                }
                selectedClip = clip;
            } else {
                selectedClip = null;
            }
            MultiViewRectInfo.Rect startRect = buildRect(clip.start);
            MultiViewRectInfo.Rect endRect = buildRect(clip.end);
            return new MultiViewRectInfo(startRect, endRect, 0, false, 0.0F);
        } else {
            if (postUpdate) {
                // Identity check against the sentinel makes a repeated unmatched post-update
                // return null.
                if (selectedClip == defaultClip) {
                    return null;
                }
                selectedClip = defaultClip;
            } else {
                selectedClip = null;
            }
            MultiViewRectInfo.Rect startRect = new MultiViewRectInfo.Rect();
            MultiViewRectInfo.Rect endRect = new MultiViewRectInfo.Rect();
            return new MultiViewRectInfo(startRect, endRect, 1, false);
        }
    }

    /**
     * Rectangles sit at the origin, sized by the scale factors and tagged with the clip part
     * index.
     */
    private MultiViewRectInfo.Rect buildRect(MultiViewSource.Adjustment adjustment) {
        MultiViewRectInfo.Rect rect = new MultiViewRectInfo.Rect();
        rect.mX = 0.0F;
        rect.mY = 0.0F;
        rect.mWidth = adjustment.scaleX;
        rect.mHeight = adjustment.scaleY;
        rect.clipPartIndex = adjustment.clip_part_index;
        return rect;
    }

    public final int[] computeScreenSize(double accurate) {
        int clipIndex = findClipIndex(accurate);
        int[] size = new int[2];
        if (clipIndex > -1) {
            MultiViewSource.ClipRange clip = selectClip(accurate, clipGroups.get(clipIndex));
            // Ratio times 100 times the end scale, truncated: a 16:9 ratio with scales 0.5 and 1.0
            // gives 800 by 900.
            size[0] = (int) (project.getScreenRatio()[0] * 100 * clip.end.scaleX);
            size[1] = (int) (project.getScreenRatio()[1] * 100 * clip.end.scaleY);
        } else {
            size[0] = 1;
            size[1] = 1;
        }
        return size;
    }
}
