/*
 * A render lifecycle adapter that holds a native handle and frees it when render deinit is
 * signalled, but only if it was built with FreeNativeOnDeinit.YES.
 */
package com.melsatra.graphicpath.lifecycle;

public class RenderLifecycleNativeObserverAdapter extends RenderLifecycleObserverAdapter {

    private FreeNativeOnDeinit mFreeNativeOnDeinit;

    public RenderLifecycleNativeObserverAdapter(long nativeHandle, String name, RenderLifecycle renderLifecycle, FreeNativeOnDeinit freeNativeOnDeinit) {
        super(nativeHandle, name, renderLifecycle);
        mFreeNativeOnDeinit = freeNativeOnDeinit;
    }

    @Override
    public void onRenderWillDeinit2() {
        // With NO, nothing is freed here, so whoever created the handle must release it.
        if (mFreeNativeOnDeinit == FreeNativeOnDeinit.YES) {
            free();
        }
    }
}
