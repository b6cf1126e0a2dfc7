/*
 * Holds a delegate, a timestamp and analytics parameters so that FmgCommDelegate.runAnalyticsTaskB
 * can be invoked later by whatever executes this Runnable.
 */
package com.melsatra.fmg;

import com.melsatra.fmg.response.model.FmgAnalyticsParams;

public final class AnalyticsTaskB implements Runnable {

    public final FmgCommDelegate delegate;
    public final long time;
    public final FmgAnalyticsParams params;

    public AnalyticsTaskB(FmgCommDelegate delegate, long time, FmgAnalyticsParams params) {
        this.delegate = delegate;
        this.time = time;
        this.params = params;
    }

    @Override
    public final void run() {
        long time = this.time;
        FmgAnalyticsParams fmgAnalyticsParams = this.params;
        // The values captured at construction are forwarded unchanged, so repeated runs make the
        // identical call.
        FmgCommDelegate.runAnalyticsTaskB(delegate, time, fmgAnalyticsParams);
    }
}
