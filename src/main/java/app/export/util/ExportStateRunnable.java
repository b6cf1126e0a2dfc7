/*
 * Starts the queued export action at most once per pending request, locking on the
 * ExportTaskState.
 */
package app.export.util;

import com.melsatra.insta360.basemedia.export.task.single.SingleExportTask;

public final class ExportStateRunnable implements Runnable {
    public final ExportTaskState taskState;

    public ExportStateRunnable(ExportTaskState taskState) {
        this.taskState = taskState;
    }

    @Override
    public final void run() {
        boolean shouldRun;
        ExportTaskState state = taskState;
        // Checking pending and switching to running under one lock stops two runs from claiming
        // the same request.
        synchronized (state) {
            shouldRun = state.pending;
            if (shouldRun) {
                state.pending = false;
                state.running = true;
            }
        }
        if (shouldRun) {
            // The action starts after the lock is released.
            SingleExportTask.$r8$lambda$sjcIKHGvb8Mx8g6YrrCnmB8lKu8(state.exportAction.f$0);
        }
    }

}
