/*
 * Keeps a delegate, a timestamp and analytics parameters so that FmgCommDelegate.runAnalyticsTaskF
 * can be called later by the executor running this Runnable.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.response.model.FmgAnalyticsParams;

public final class AnalyticsTaskF implements Runnable {

    public final FmgCommDelegate delegate;
    public final long time;
    public final FmgAnalyticsParams params;

    public AnalyticsTaskF(FmgCommDelegate delegate, long time, FmgAnalyticsParams params) {
        this.delegate = delegate;
        this.time = time;
        this.params = params;
    }

    @Override
    public final void run() {
        long time = this.time;
        FmgAnalyticsParams fmgAnalyticsParams = this.params;
        // The timestamp was fixed when the task was created. A delayed run still reports that
        // earlier value.
        FmgCommDelegate.runAnalyticsTaskF(delegate, time, fmgAnalyticsParams);
    }
}
