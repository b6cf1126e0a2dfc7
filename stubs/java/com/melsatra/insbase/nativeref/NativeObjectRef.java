/*
 * A plain stand-in for the base library's native object handle (NativeObjectRef), written for
 * this build: the engine is a native renderer that this machine doesn't have. It keeps the handle
 * and its name, and frees it once.
 */
package com.melsatra.insbase.nativeref;

public class NativeObjectRef {
    protected long nativeObj;
    private final String name;
    private boolean requireFreeManually;

    public NativeObjectRef(long nativeObj, String name) {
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
