/*
 * Stores a delegate, a time and an FmgAnalyticsParams so that a later run can forward them to
 * FmgCommDelegate.runAnalyticsTaskC on the executing thread.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.response.model.FmgAnalyticsParams;

public final class AnalyticsTaskC implements Runnable {

    public final FmgCommDelegate delegate;
    public final long time;
    public final FmgAnalyticsParams params;

    public AnalyticsTaskC(FmgCommDelegate delegate, long time, FmgAnalyticsParams params) {
        this.delegate = delegate;
        this.time = time;
        this.params = params;
    }

    @Override
    public final void run() {
        long time = this.time;
        FmgAnalyticsParams fmgAnalyticsParams = this.params;
        // Nothing here changes between runs, so each execution passes the same three arguments
        // again.
        FmgCommDelegate.runAnalyticsTaskC(delegate, time, fmgAnalyticsParams);
    }
}
