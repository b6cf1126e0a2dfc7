/*
 * Wraps a native muxer and registers itself for native notifications when constructed. It offers
 * nativeInit for options, calls that feed video as two byte planes or audio bytes with timestamps,
 * and stop. Events reach the private onNotify, which relays them to the supplied callback.
 */
package com.melsatra.arvbmg.camerapreview;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class CameraVideoMux extends BMGNativeObjectRef {

    public interface CameraLiveCallback
    {
        void onNotify(CameraVideoMux muxLive,int event,int arg,int pts,String id,String data);
    }

    private CameraLiveCallback mCallback;

    public CameraVideoMux(CameraLiveCallback callback) {
        this(createNativeWrap(), callback);
        setRequireFreeManually();
    }

    public CameraVideoMux(long nativePointer, CameraLiveCallback callback) {
        super(nativePointer, "CameraVideoMux");
        // The callback is stored before setupCallback registers this object, so a notification
        // arriving after registration finds it set.
        mCallback=callback;
        setupCallback();
    }

    static private native long createNativeWrap();

    private native void setupCallback();

    /**
     * No Java code here calls this method. It prepends this instance and forwards to mCallback,
     * which throws NullPointerException if a null callback was supplied.
     */
    private void onNotify(int event,int arg,int pts,String id,String data)
    {
        mCallback.onNotify(this,event,arg,pts,id,data);
    }

    public native void nativeInit(CameraVideoMuxOption options);
    public native void nativePutVideo2(byte[] videoPlane0,byte[] videoPlane1,
                                              int flags, long pts);

    public native void putAudio(long pts, byte[] audioData);

    public native void stop();

    public native void nativeSetDebug(boolean debug);

}
