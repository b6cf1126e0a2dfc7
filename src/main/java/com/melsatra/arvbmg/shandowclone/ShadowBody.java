/*
 * Wraps a native shadow-body object. The default constructor gets a native handle from
 * nativeCreateObj and passes it to the long constructor, which gives it to BMGNativeObjectRef with
 * the tag "ShadowBody". Each public method forwards to a private native method on that object.
 * getShadowCount is static and needs no instance.
 */
package com.melsatra.arvbmg.shandowclone;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.List;

public class ShadowBody extends BMGNativeObjectRef {

    /**
     * Static, so it can run before any ShadowBody exists; the count comes wholly from native code.
     */
    public static int getShadowCount(ShadowBodyCfg cfg, List<TrackTarget> targets) {
        return nativeGetShadowCount(cfg, targets);
    }

    public ShadowBody() {
        this(nativeCreateObj());

    }


    public boolean PrepareMask() {
        return nativePrepareMask();
    }

    public void finishProcess() {
        nativeFinishProcess();
    }

    public FrameExporterSample getFrame(long frameTimeSp) {
        long matFrame = nativeGetMatFrame(frameTimeSp);
        // Native code returns -1 when there is no frame for the given time, so callers must handle
        // null.
        if (matFrame == -1) {
            return null;
        }
        // The long from native code is passed unchanged to FrameExporterSample as its handle.
        return new FrameExporterSample(matFrame);
    }

    public void getFrames(long frameTimeSp) {
        nativeGetFrames(frameTimeSp);
    }

    public int getMinFrameSize() {
        return nativeMinFrameSize();
    }

    public boolean init(String[] videoPaths, ShadowBodyCfg configs) {
        // configs must not be null, since its stabilizer field is read here; otherwise a
        // NullPointerException is thrown before native code runs.
        return nativeInit(videoPaths, configs, configs.stabilizer);
    }


    public long[] inputTrackTargets(List<TrackTarget> targets) {
        return this.nativeInputTracks(targets);
    }

    public void processShadow(FrameExporterSample sample) {
        nativeProcessShadow(sample);
    }

    public void release() {
        nativeRelease();
    }

    public void setDebug() {
        nativeSetDebug();
    }

    public ShadowBody(long nativeObj) {
        super(nativeObj, "ShadowBody");
    }

    private native static long nativeCreateObj();


    private native boolean nativePrepareMask();

    private native void nativeFinishProcess();

    private native long nativeGetMatFrame(long frameTimeSp);

    private native void nativeGetFrames(long frameTimeSp);

    private native int nativeMinFrameSize();

    private native boolean nativeInit(String[] videoPaths, ShadowBodyCfg configs, Stabilizer stabilizer);

    private native long[] nativeInputTracks(List<TrackTarget> targets);

    private native void nativeProcessShadow(FrameExporterSample sample);

    private native void nativeRelease();

    private native void nativeSetDebug();

    private native static int nativeGetShadowCount(ShadowBodyCfg cfg, List<TrackTarget> targets);

}
