/*
 * Forwards every BMGSessionRender.Callbacks event to a wrapped delegate without calling the
 * delegate directly. Each override packs its arguments into a Runnable and hands that Runnable to
 * SetsKt__SetsKt.IL1Iii. Only the Runnable's run calls the matching delegate method, with the same
 * arguments. No state is shared beyond the final delegate field, and no value passes back, since
 * every callback here is void. When, and on which thread, the delegate runs is left to IL1Iii
 * rather than decided here.
 */
package app.media.timeline;

import com.melsatra.arvbmg.previewer.BMGSessionRender;

import kotlin.collections.SetsKt__SetsKt;

/**
 * The class is concrete, so it must override every callback of the interface. A new callback
 * follows the same shape, so the delegate is still reached only through IL1Iii.
 */
public final class HandlerSessionCallbacks implements BMGSessionRender.Callbacks {
    /**
     * Delegate that receives every forwarded event, set once in the constructor. Nothing here
     * checks it for null, so a null delegate fails inside a Runnable's run rather than at
     * construction.
     */
    public final BMGSessionRender.Callbacks callbacks;

    public HandlerSessionCallbacks(BMGSessionRender.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onComplete(final int result) {
        // Copies the delegate into a final local so the anonymous Runnable captures the delegate
        // reference itself. The same copy step opens every override below.
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        // The Runnable also captures result as a final local, so the delegate sees the value given
        // at this call even if IL1Iii runs the Runnable later.
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onComplete(result);
            }
        });
    }

    @Override
    public final void onDecodeReport(final int what, final int extra) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onDecodeReport(what, extra);
            }
        });
    }

    @Override
    public final void onFail(final int errorCode, final String errorMessage, final String detail) {
        // errorMessage and detail are captured as references, so the delegate gets these same
        // String objects, null included if the caller passed null.
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onFail(errorCode, errorMessage, detail);
            }
        });
    }

    @Override
    public final void onFpsNotify(final double fps) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onFpsNotify(fps);
            }
        });
    }

    @Override
    public final void onPrepareCacheProgress(final int progress) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onPrepareCacheProgress(progress);
            }
        });
    }

    @Override
    public final void onPrepared() {
        // With no arguments to capture, the Runnable carries only the delegate. The order of
        // onPrepared relative to the other events is the order in which IL1Iii runs the Runnables.
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onPrepared();
            }
        });
    }

    @Override
    public final void onReBuffer(final int what, final int extra) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onReBuffer(what, extra);
            }
        });
    }

    @Override
    public final void onReload(final int what, final int extra) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onReload(what, extra);
            }
        });
    }

    /**
     * All four seek values are captured together in one Runnable, so the delegate gets them as one
     * set from this call.
     */
    @Override
    public final void onSeek(final int what, final int extra, final String message, final String detail) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSeek(what, extra, message, detail);
            }
        });
    }

    @Override
    public final void onStartLoading() {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onStartLoading();
            }
        });
    }

    @Override
    public final void onStopLoading() {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onStopLoading();
            }
        });
    }

    /**
     * Sub-stream events from here on mirror the main-stream ones above. Each goes to the
     * delegate's method of the same name, never to the main-stream variant.
     */
    @Override
    public final void onSubPrepareCacheProgress(final int progress) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubPrepareCacheProgress(progress);
            }
        });
    }

    @Override
    public final void onSubReload(final int what, final int extra) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubReload(what, extra);
            }
        });
    }

    @Override
    public final void onSubStreamDecodeReport(final int what, final int extra) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubStreamDecodeReport(what, extra);
            }
        });
    }

    @Override
    public final void onSubStreamFail(final int errorCode, final String errorMessage, final String detail) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubStreamFail(errorCode, errorMessage, detail);
            }
        });
    }

    @Override
    public final void onSubStreamPrepared() {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubStreamPrepared();
            }
        });
    }

    @Override
    public final void onSubStreamReBuffer(final int what, final int extra) {
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubStreamReBuffer(what, extra);
            }
        });
    }

    @Override
    public final void onSubStreamSeek(final int what, final int extra, final String message, final String detail) {
        // Like the other forwarders, this override returns nothing and gets no result back from
        // the delegate.
        final BMGSessionRender.Callbacks callbacks = this.callbacks;
        SetsKt__SetsKt.IL1Iii(new Runnable() {
            @Override
            public final void run() {
                callbacks.onSubStreamSeek(what, extra, message, detail);
            }
        });
    }
}
