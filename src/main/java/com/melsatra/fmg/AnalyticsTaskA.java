/*
 * Wraps a delegate, a timestamp and an FmgAnalyticsParams so that
 * FmgCommDelegate.runAnalyticsTaskA can run later, on whichever thread executes this Runnable.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.response.model.FmgAnalyticsParams;

public final class AnalyticsTaskA implements Runnable {

    public final FmgCommDelegate delegate;
    public final long time;
    public final FmgAnalyticsParams params;

    public AnalyticsTaskA(FmgCommDelegate delegate, long time, FmgAnalyticsParams params) {
        this.delegate = delegate;
        this.time = time;
        this.params = params;
    }

    @Override
    public final void run() {
        long time = this.time;
        FmgAnalyticsParams fmgAnalyticsParams = this.params;
        // The fields are final and passed on unchanged, so every run of one instance repeats the
        // same call.
        FmgCommDelegate.runAnalyticsTaskA(delegate, time, fmgAnalyticsParams);
    }
}
