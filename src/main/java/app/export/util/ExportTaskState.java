package app.export.util;

import android.os.Handler;

import com.melsatra.insta360.basemedia.export.task.single.SingleExportTask$$ExternalSyntheticLambda0;

/**
 * State read and updated under its own lock by {@link ExportStateRunnable}.
 */
public final class ExportTaskState {
    /**
     * All fields are guarded by this object's monitor.
     */
    public boolean running;
    public boolean pending;
    public long startTime;
    public Handler handler;
    public ExportStateRunnable completionRunnable;
    public SingleExportTask$$ExternalSyntheticLambda0 exportAction;
}
