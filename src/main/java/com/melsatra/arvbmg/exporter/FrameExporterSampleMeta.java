/*
 * Wraps a native sample-metadata pointer, and gives -1 as the invalid-timestamp constant.
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class FrameExporterSampleMeta extends BMGNativeObjectRef {

    public static final double kInvalidTimestamp = -1;

    /**
     * Only this constructor sets manual freeing; the two-argument one keeps the base class
     * default.
     */
    public FrameExporterSampleMeta(long native_ptr) {
        this(native_ptr, "FrameExporterSampleMeta");
        //这里允许主动调用 free
        this.setRequireFreeManually();
    }

    public FrameExporterSampleMeta(long native_ptr, String tag_name) {
        super(native_ptr, tag_name);
    }
}
