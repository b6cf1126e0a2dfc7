/*
 * Maps between the media timeline and source clips by running the parent track-list mapping and
 * then correcting it with per-clip parameters read from playerEvents. Media-to-source results are
 * passed through PlayUtils.toRealSrcPosition. Source-to-media input for clips whose isVideo is
 * false is shifted back by the clip's trim start before the parent mapping runs.
 */
package app.stabilizer;

import app.media.timeline.PlayUtils;
import app.player.video.PlayerEvents;
import app.player.video.SequenceParams;

import com.melsatra.graphicpath.insmedia.previewer2.ProjectTrackList;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;

public final class MediaTimeMapper extends ProjectTrackList {
    public final PlayerEvents playerEvents;
    public final boolean enabled;

    public MediaTimeMapper(PlayerEvents playerEvents) {
        this.enabled = true;
        this.playerEvents = playerEvents;
    }

    @Override
    public final ProjectTrackList.SrcPosition mapMediaTimeToSrcTime(double szTimeMs) {
        if (!enabled) return super.mapMediaTimeToSrcTime(szTimeMs);
        SrcPosition srcPosition = super.mapMediaTimeToSrcTime(szTimeMs);
        return PlayUtils.toRealSrcPosition(playerEvents, srcPosition);
    }

    @Override
    public final ProjectTrackList.MediaPosition mapSrcTimeToMediaTime(int szSrcIndex, double szClipLocalPlayProgressTimeMs) {
        if (!enabled) return super.mapSrcTimeToMediaTime(szSrcIndex, szClipLocalPlayProgressTimeMs);
        MediaLogger logger = PlayUtils.logger;
        // The cast needs playerEvents to be a SequenceParams. An index outside the videos list
        // skips the trim adjustment, and the time goes to the parent mapping unchanged.
        if (szSrcIndex >= 0 && szSrcIndex < ((SequenceParams) playerEvents).videos.size()) {
            IVideoParams videoParams = ((SequenceParams) playerEvents).videos.get(szSrcIndex);
            if (!videoParams.isVideo()) {
                // Example: a trim start of 2000 ms and a local progress of 2500 ms give 500 ms. A
                // progress of 1500 ms clamps to 0 instead of going negative.
                szClipLocalPlayProgressTimeMs = Math.max(szClipLocalPlayProgressTimeMs - videoParams.getTrimStart(), 0);
            }
        }
        return super.mapSrcTimeToMediaTime(szSrcIndex, szClipLocalPlayProgressTimeMs);
    }
}
