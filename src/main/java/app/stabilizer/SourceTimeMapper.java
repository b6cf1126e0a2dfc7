/*
 * Maps time for a single clip whose videoParams and enabled flag are assigned by the caller after
 * construction. When enabled, both source time fields of a media-to-source result are converted
 * with PlayUtils.toClipTime. Source-to-media input for clips whose isVideo is false is reduced by
 * the trim start and clamped at zero.
 */
package app.stabilizer;

import app.media.timeline.PlayUtils;

import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

public final class SourceTimeMapper extends ProjectTrackList {
    public IVideoParams videoParams;
    public boolean enabled;

    @Override
    public final ProjectTrackList.SrcPosition mapMediaTimeToSrcTime(double szTimeMs) {
        if (!enabled) return super.mapMediaTimeToSrcTime(szTimeMs);
        SrcPosition srcPosition = super.mapMediaTimeToSrcTime(szTimeMs);
        // The parent mapping may return null, and a null result is passed back unchanged.
        if (srcPosition != null) {
            srcPosition.clipSrcTimeMs = PlayUtils.toClipTime(videoParams, srcPosition.clipSrcTimeMs);
            srcPosition.clipSrcProgressTimeMs = PlayUtils.toClipTime(videoParams, srcPosition.clipSrcProgressTimeMs);
        }
        return srcPosition;
    }

    @Override
    public final ProjectTrackList.MediaPosition mapSrcTimeToMediaTime(int szSrcIndex, double szClipLocalPlayProgressTimeMs) {
        if (!enabled) return super.mapSrcTimeToMediaTime(szSrcIndex, szClipLocalPlayProgressTimeMs);
        // videoParams is dereferenced without a null check, so it must be assigned before enabled
        // is set to true.
        if (!videoParams.isVideo()) szClipLocalPlayProgressTimeMs =
                Math.max(szClipLocalPlayProgressTimeMs - videoParams.getTrimStart(), 0.0);
        return super.mapSrcTimeToMediaTime(szSrcIndex, szClipLocalPlayProgressTimeMs);
    }
}
