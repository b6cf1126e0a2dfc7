/*
 * Exposes a native call that reclaims memory for the given data reference; the native libraries
 * load when the class initializes.
 */
package com.melsatra.arvbmg.util;

public class MemoryRecycle {
    static {
        ARVBMGLibsLoader.load();
    }

    /**
     * 用于底层回收内存
     */
    public static native long recycleMemory(long dataInfoRef, long dataForm, int dtatRecycleTime);
}
