/*
 * Bundles a delegate, a time value and FmgAnalyticsParams so that
 * FmgCommDelegate.runAnalyticsTaskE can execute later on the thread that runs this task.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.response.model.FmgAnalyticsParams;

public final class AnalyticsTaskE implements Runnable {

    public final FmgCommDelegate delegate;
    public final long time;
    public final FmgAnalyticsParams params;

    public AnalyticsTaskE(FmgCommDelegate delegate, long time, FmgAnalyticsParams params) {
        this.delegate = delegate;
        this.time = time;
        this.params = params;
    }

    @Override
    public final void run() {
        long time = this.time;
        FmgAnalyticsParams fmgAnalyticsParams = this.params;
        // All three fields are final, so every invocation forwards exactly the values given to the
        // constructor.
        FmgCommDelegate.runAnalyticsTaskE(delegate, time, fmgAnalyticsParams);
    }
}
