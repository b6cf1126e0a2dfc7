/*
 * Logs stabilizer load progress for a video-to-image task at debug level.
 */
package app.export.progress;

import app.gps.listener.PositionListener;

import com.melsatra.insta360.basemedia.export.task.single.VideoToImageTask;

import java.util.Arrays;

public final class VideoProgressListener implements PositionListener {
    public final VideoToImageTask videoTask;

    public VideoProgressListener(VideoToImageTask videoToImageTask) {
        this.videoTask = videoToImageTask;
    }

    @Override // app.gps.listener.PositionListener
    public final void onPosition(long progress, long total) {
        // Arrays.toString renders the play URLs as a bracketed, comma-separated list ahead of the
        // progress and total.
        VideoToImageTask.logger.d(Arrays.toString(this.videoTask.mediaSource.getUrlsForPlay()) + " onStabilizerLoadProgress: " + progress + " / " + total);
    }
}
