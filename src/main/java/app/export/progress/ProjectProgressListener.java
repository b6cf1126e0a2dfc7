/*
 * Logs stabilizer load progress for one clip of a project export, identified by the index fixed at
 * construction.
 */
package app.export.progress;

import app.gps.listener.PositionListener;

import com.melsatra.insta360.basemedia.export.task.single.ProjectToVideoTask;

public final class ProjectProgressListener implements PositionListener {
    public final int clipIndex;

    public ProjectProgressListener(int i) {
        this.clipIndex = i;
    }

    @Override // app.gps.listener.PositionListener
    public final void onPosition(long progress, long total) {
        // For example, index 2 with progress 5 of 8 logs "clipIndex: 2 onStabilizerLoadProgress: 5
        // / 8".
        ProjectToVideoTask.logger.d("clipIndex: " + this.clipIndex + " onStabilizerLoadProgress: " + progress + " / " + total);
    }
}
