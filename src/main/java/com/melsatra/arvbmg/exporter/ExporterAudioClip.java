/*
 * Export audio clip handle: the public constructor passes path, volume, mute and in/out/offset
 * timing to a native factory, then wraps the returned handle under the fixed name
 * "ExporterAudioClip".
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class ExporterAudioClip extends BMGNativeObjectRef {
    public ExporterAudioClip(String path, double volume, boolean mute,
                             long inPoint, long outPoint, long offset) {
        this(createNativeWrap(path, volume, mute, inPoint, outPoint, offset),
                "ExporterAudioClip");
    }

    public ExporterAudioClip(long nativeWrap, String name) {
        super(nativeWrap, name);
    }

    private static native long createNativeWrap(String path, double volume, boolean mute,
                                                long inPoint, long outPoint, long offset);
}
