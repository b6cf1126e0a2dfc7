/*
 * Turns position callbacks from stabilizer data loading into a fraction and passes it to every
 * listener registered on a player view, tagged with the source and segment indices fixed at
 * construction. Each callback also logs the play URLs together with the raw counts.
 */
package app.player.video;

import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import com.melsatra.insta360.basemedia.ui.player.video.VideoPlayerView;
import app.gps.listener.PositionListener;

import java.util.Arrays;

/**
 * Forwards stabilizer load progress to the view's listeners.
 */
public final class AntiShakeProgressDispatcher implements PositionListener {
    public final VideoPlayerView view;
    public final IVideoParams params;
    public final int sourceIndex;
    public final int segmentIndex;

    public AntiShakeProgressDispatcher(VideoPlayerView view, IVideoParams params, int sourceIndex, int segmentIndex) {
        this.view = view;
        this.params = params;
        this.sourceIndex = sourceIndex;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public final void onPosition(long cur, long total) {
        VideoPlayerView.logger.d( Arrays.toString(params.getUrlsForPlay()) + " onStabilizerLoadProgress: " + cur + " / " + total);
        // Float division: cur 50 and total 200 give 0.25; a total of 0 gives NaN or infinity
        // rather than an exception, and that value is forwarded unchanged.
        float progress = cur * 1.0F / total;
        // The listener collection is read from the view on each callback, so listeners added later
        // receive the callbacks that follow.
        for(IVideoPlayerViewListener listener : view.listeners) {
            listener.onCalculateAntiShakeDataProgress(sourceIndex, segmentIndex, progress);
        }
    }
}
