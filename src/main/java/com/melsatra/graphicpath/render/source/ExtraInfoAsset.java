package com.melsatra.graphicpath.render.source;

import java.nio.ByteBuffer;

public class ExtraInfoAsset extends Asset {

    /**
     * Wraps an existing native handle; every other constructor builds one and routes through here.
     */
    public ExtraInfoAsset(long handle) {
        super(handle);
    }

    // Integer.MIN_VALUE is passed as the default index
    public ExtraInfoAsset(String path) {
        this(createNativeWrap(path, "", -2147483648L));
    }

    /**
     * The explicit index is passed through unchanged, with an empty string for the params.
     */
    public ExtraInfoAsset(String path, long idx) {
        this(createNativeWrap(path, "", idx));
    }

    /**
     * Uses the same minimum-int index as the path-only constructor, with the given params JSON.
     */
    public ExtraInfoAsset(String path, String paramsJson) {
        this(createNativeWrap(path, paramsJson, -2147483648L));
    }

    public ExtraInfoAsset(String path, String paramsJson, long idx) {
        this(createNativeWrap(path, paramsJson, idx));
    }

    /**
     * The buffer goes straight to native code, which reads it when the wrapper is built.
     */
    public ExtraInfoAsset(ByteBuffer data) {
        this(createNativeWrap(data));
    }

    /**
     * Builds through the native call that takes the size-scale flag, so the requested scaling
     * is applied to the wrapper.
     */
    public ExtraInfoAsset(ByteBuffer data, boolean sizeScale) {
        this(createNativeWrap(data, sizeScale));
    }

    private static native long createNativeWrap(String path, String params, long idx);

    private static native long createNativeWrap(ByteBuffer data);

    private static native long createNativeWrap(ByteBuffer data, boolean sizeScale);
}
