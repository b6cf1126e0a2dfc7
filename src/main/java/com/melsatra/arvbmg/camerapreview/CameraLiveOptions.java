/*
 * Wraps a native live-streaming options object. The settings constructor passes every value to a
 * native factory and wraps the pointer it returns. The pointer constructor adopts an existing
 * native object instead.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class CameraLiveOptions extends BMGNativeObjectRef {
    public CameraLiveOptions(String url,int width,int height,double fps,int bitRate,
                             String codec,int gopSize,boolean debug,boolean stabilisationEnable,
                             String streamType,boolean experimental,int audiobitRate,int audioSampleRate,
                             int audioChannelCount,long timeout, int rotation) {
        // The native factory runs before the superclass constructor, so all settings are fixed at
        // creation. This class has no setters to change them later.
        this(createNativeWrap(url,width,height,fps,bitRate,codec,gopSize,debug,stabilisationEnable,streamType,experimental, audiobitRate,audioSampleRate,audioChannelCount,timeout, rotation));
        // Only instances built from settings call setRequireFreeManually; instances wrapped from
        // an existing pointer skip it.
        setRequireFreeManually();
    }

    public CameraLiveOptions(long nativePointer) {
        super(nativePointer, "CameraLiveOptions");
    }

    static private native long createNativeWrap(String url,int width,int height,double fps,int bitRate,
                                                String codec,int gopSize,boolean debug,boolean stabilisationEnable,
                                                String streamType,boolean experimental,int audiobitRate,int audioSampleRate,
                                                int audioChannelCount,long timeout,int rotation);
}
