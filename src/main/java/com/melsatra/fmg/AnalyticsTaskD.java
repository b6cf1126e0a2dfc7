/*
 * Captures a delegate, a timestamp and analytics parameters so that
 * FmgCommDelegate.runAnalyticsTaskD can be deferred to whatever thread runs this Runnable.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.response.model.FmgAnalyticsParams;

public final class AnalyticsTaskD implements Runnable {

    public final FmgCommDelegate delegate;
    public final long time;
    public final FmgAnalyticsParams params;

    public AnalyticsTaskD(FmgCommDelegate delegate, long time, FmgAnalyticsParams params) {
        this.delegate = delegate;
        this.time = time;
        this.params = params;
    }

    @Override
    public final void run() {
        long time = this.time;
        FmgAnalyticsParams fmgAnalyticsParams = this.params;
        // The captured time is the construction-time value, not the moment run executes. It is
        // forwarded as is.
        FmgCommDelegate.runAnalyticsTaskD(delegate, time, fmgAnalyticsParams);
    }
}
