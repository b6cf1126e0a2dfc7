/*
 * Wraps the native options object that CameraVideoMux.nativeInit takes. The settings constructor
 * sends all eighteen values to a native factory and wraps the pointer it returns. The pointer
 * constructor adopts an existing native object.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class CameraVideoMuxOption extends BMGNativeObjectRef {
    public CameraVideoMuxOption(String liveUrl,int width,int height,double frameRate,
                                int bitRate,String codec,int gopSize,boolean debug,
                                boolean stabilization, String streamType,boolean lowLatency,
                                int audiobitRate,int audioSampleRate, int audioChannelCount,
                                long bufferSize,int lastCaptureWidth, boolean enableRender, boolean enableHardware) {
        // Arguments go to the factory in the order they are declared. Adding or reordering a
        // setting means changing this call and the native declaration below together, because a
        // mismatch only fails when the native method is bound.
        this(createNativeWrap(liveUrl,width,height,frameRate,bitRate,codec,gopSize,debug,stabilization, streamType,lowLatency, audiobitRate,audioSampleRate,audioChannelCount,bufferSize,lastCaptureWidth,enableRender,enableHardware));
        // As with the other wrappers, only instances built from settings are flagged by
        // setRequireFreeManually.
        setRequireFreeManually();
    }

    public CameraVideoMuxOption(long nativePointer) {
        super(nativePointer, "CameraLiveOptions");
    }

    static private native long createNativeWrap(String liveUrl,int width,int height,double frameRate,
                                                int bitRate,String codec,int gopSize,boolean debug,
                                                boolean stabilization, String streamType,boolean lowLatency,
                                                int audiobitRate,int audioSampleRate, int audioChannelCount,
                                                long bufferSize, int lastCaptureWidth, boolean enableRender, boolean enableHardware);
}
