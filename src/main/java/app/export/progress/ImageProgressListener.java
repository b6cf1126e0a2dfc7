/*
 * Logs stabilizer load progress for an image-to-image task at debug level, prefixed with the
 * task's play URLs.
 */
package app.export.progress;

import app.gps.listener.PositionListener;

import com.melsatra.insta360.basemedia.export.task.single.ImageToImageTask;
import com.melsatra.insta360.basemedia.log.MediaLogger;

public final class ImageProgressListener implements PositionListener {
    public final ImageToImageTask imageTask;

    public ImageProgressListener(ImageToImageTask imageToImageTask) {
        this.imageTask = imageToImageTask;
    }

    @Override // app.gps.listener.PositionListener
    public final void onPosition(long progress, long total) {
        MediaLogger mediaLogger = ImageToImageTask.logger;
        // Progress and total are logged raw, with no percentage: 3 of 10 ends the message with
        // "onStabilizerLoadProgress: 3 / 10".
        mediaLogger.d(this.imageTask.mediaSource.getUrlsForPlay() + " onStabilizerLoadProgress: " + progress + " / " + total);
    }
}
