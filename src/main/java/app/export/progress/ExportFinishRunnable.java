/*
 * Finishes a single export on whatever thread runs it. It clears the owning task's exporting flag,
 * deletes the exported files when the result carries a nonzero error code, and then stores the
 * result in the callback's first results slot.
 */
package app.export.progress;

import com.melsatra.insta360.basemedia.export.IExportTask;
import com.melsatra.insta360.basemedia.export.task.single.SingleExportTask;
import com.melsatra.insta360.basemedia.export.task.single.SingleExportTask$ExportCallback;

public final class ExportFinishRunnable implements Runnable {
    public final SingleExportTask$ExportCallback exportTask;
    public final IExportTask.ExportResult result;

    public ExportFinishRunnable(SingleExportTask$ExportCallback exportCallback, IExportTask.ExportResult exportResult) {
        this.exportTask = exportCallback;
        this.result = exportResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SingleExportTask$ExportCallback callback = this.exportTask;
        SingleExportTask.setExporting(callback.this$0, false);
        if (this.result.getErrorCode() != 0) {
            callback.this$0.deleteExportFiles();
        }
        // Slot 0 receives the result even on failure, after any file deletion has run.
        callback.results[0] = this.result;
    }
}
