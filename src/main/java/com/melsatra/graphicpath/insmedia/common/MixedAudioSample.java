/*
 * Wraps a native mixed audio sample handle and exposes its media time, a text description and its
 * per-source metadata. The media libraries are loaded when the class is first initialised. Each
 * metadata entry is built from a native pointer.
 */
package com.melsatra.graphicpath.insmedia.common;

import com.melsatra.graphicpath.insmedia.InsMediaLibsLoader;
import com.melsatra.insbase.nativeref.NativeObjectRef;

public class MixedAudioSample extends NativeObjectRef {
    static {
        InsMediaLibsLoader.load();
    }

    public MixedAudioSample(long ptr) {
        super(ptr, "MixedAudioSample");
        setRequireFreeManually();
    }

    /**
     * Builds a new wrapper around the pointer that moveGetWrapPtr returns from the given
     * reference.
     */
    public static MixedAudioSample MoveFrom(NativeObjectRef nativeObjectRef) {
        long nativePtr = nativeObjectRef.moveGetWrapPtr();
        return new MixedAudioSample(nativePtr);
    }

    public MediaSampleMeta[] getMetas() {
        long[] metaPtrs = nativeGetMetas();
        // Returns null, not an empty array, when native code gives no metadata pointers. Otherwise
        // each pointer becomes one MediaSampleMeta, kept in the same order.
        if (metaPtrs == null || metaPtrs.length == 0) {
            return null;
        }
        int size = metaPtrs.length;
        MediaSampleMeta[] metaList = new MediaSampleMeta[size];
        for (int i = 0; i < size; ++i) {
            metaList[i] = new MediaSampleMeta(metaPtrs[i]);
        }
        return metaList;
    }

    public native double getMediaTimeMs();

    public native String getDesc();

    private native long[] nativeGetMetas();
}
