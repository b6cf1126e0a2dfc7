/*
 * A plain stand-in for the renderer's lifecycle observer (RenderLifecycleObserverAdapter), written
 * for this build: the renderer is native and not on this machine. It keeps the native handle, its
 * name and lifecycle, and frees the handle once.
 */
package com.melsatra.graphicpath.lifecycle;

public class RenderLifecycleObserverAdapter {
    protected long nativeHandle;
    private final String name;
    protected final RenderLifecycle renderLifecycle;
    protected boolean requireFreeManually;

    public RenderLifecycleObserverAdapter(long nativeHandle, String name, RenderLifecycle renderLifecycle) {
        this.nativeHandle = nativeHandle;
        this.name = name;
        this.renderLifecycle = renderLifecycle;
    }

    public String getName() {
        return name;
    }

    /** The handle is then freed by its owner's free() call, not when the render ends. */
    public void setRequireFreeManually() {
        requireFreeManually = true;
    }

    public void onRenderWillDeinit2() {
    }

    public synchronized void free() {
        nativeHandle = 0;
    }
}
