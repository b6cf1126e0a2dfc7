/*
 * A plain stand-in for the media engine's native object handle (BMGNativeObjectRef), written for
 * this build: the engine is a native renderer that this machine doesn't have. It keeps the handle
 * and its name, and frees it once.
 */
package com.melsatra.arvbmg.render.rendermodel;

public class BMGNativeObjectRef {
    protected long nativeObj;
    private final String name;
    private boolean requireFreeManually;

    public BMGNativeObjectRef(long nativeObj, String name) {
        this.nativeObj = nativeObj;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getNativeObj() {
        return nativeObj;
    }

    public void setRequireFreeManually(boolean requireFreeManually) {
        this.requireFreeManually = requireFreeManually;
    }

    public boolean isRequireFreeManually() {
        return requireFreeManually;
    }

    public synchronized void free() {
        nativeObj = 0;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
