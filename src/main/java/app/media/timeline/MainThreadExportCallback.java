/*
 * Relays export state and progress notifications to another OneExportCallback by wrapping each
 * call to target in a lambda and passing it to SetsKt__SetsKt.IL1Iii; target is the only state and
 * is set once in the constructor.
 */
package app.media.timeline;

import com.melsatra.arvbmg.exporter.ExportError;
import com.melsatra.arvbmg.exporter.OneExportCallback;

/**
 * Forwards export callbacks to the wrapped callback through the callback runner.
 */
public final class MainThreadExportCallback implements OneExportCallback {
    public final OneExportCallback target;
    public MainThreadExportCallback(OneExportCallback target) {
        this.target = target;
    }

    @Override
    public final void onExportStateNotify(int state, int result, ExportError error) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onExportStateNotify(state, result, error));
    }

    @Override
    public final void onExportProgressNotify(double progress) {
        kotlin.collections.SetsKt__SetsKt.IL1Iii(
                () -> this.target.onExportProgressNotify(progress));
    }
}
