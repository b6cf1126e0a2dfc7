/*
 * Java wrapper over a native stop-motion object. Each public method passes its arguments to a
 * matching native call and returns the result as given: an int, a frame handle, or nothing. The
 * no-argument constructor creates the native object and gives its pointer to BMGNativeObjectRef;
 * the other constructor takes an existing pointer. The nested classes only hold fields that are
 * passed to, or read back from, the native calls. The Java side enforces no order between init,
 * initDetect, process, prepareRender and the other calls; it only tracks release so that finalize
 * does not release twice.
 */
package com.melsatra.arvbmg.stopmotion;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.Arrays;
import java.util.List;

public class StopMotion extends BMGNativeObjectRef {
    /**
     * Set by release(). finalize() checks it to skip a second nativeRelease, but release() itself
     * does not check it.
     */
    private boolean isRelease = false;

    public int PrepareExport(ExportPoseVideo exportPoseVideo) {
        return nativePrepareExport(exportPoseVideo);
    }

    public int addPoseData(String[] keys, String jsonData) {
        return nativeAddPoseData(keys, jsonData);
    }

    public int addTrackData(String[] clipPath, List<TrackTarget> targets) {
        return nativeAddTrackData(clipPath, targets);
    }

    @Override
    public void finalize() throws Throwable {
        // Releases only when release() was never called on this wrapper, then continues with the
        // base class finalize.
        if (!isRelease) {
            release();
        }
        super.finalize();
    }

    public void finishProcess() {
        nativeFinishProcess();
    }

    public FrameExporterSample getFrame(String frameTag) {
        // A native result of -1 means no frame for this tag and yields null. Any other value is
        // wrapped as the native frame handle of a new FrameExporterSample.
        long nativeFrame = nativeGetMatFrame(frameTag);
        if (nativeFrame == -1) {
            return null;
        }
        return new FrameExporterSample(nativeFrame);
    }

    public int getSelectPoseInfo(SelectPoseVideo selectPoseVideo) {
        return nativeGetSelectPose(selectPoseVideo);
    }

    public int init(StopMotionCfg config) {
        return nativeInitStopMoton(config);
    }

    public int initDetect(StopMotionDetectCfg config) {
        return nativeInitDetect(config);
    }

    public int prepareRender(String[] selectKeys, Stabilizer stabilizer, String tempSavePath, int width, int height) {
        return nativePrepareRender(selectKeys, stabilizer, tempSavePath, width, height);
    }

    public int process(FrameExporterSample frame, TrackTarget trackTarget) {
        // The target's points array is passed alongside the target itself. A null trackTarget
        // throws NullPointerException here, before native code runs.
        return nativeProcessStopMotion(frame, trackTarget, trackTarget.points);
    }

    public void release() {
        // The flag is set before the native call, so finalize will not retry even if nativeRelease
        // throws.
        isRelease = true;
        nativeRelease();
    }

    private static native long nativeCreateStopMotion();

    private native int nativeAddPoseData(String[] clipPath, String jsonData);

    private native int nativeAddTrackData(String[] clipPath, List<TrackTarget> targets);

    private native void nativeFinishProcess();

    private native long nativeGetMatFrame(String imagePath);

    private native int nativeGetSelectPose(SelectPoseVideo selectPoseVideo);

    private native int nativeInitDetect(StopMotionDetectCfg config);

    private native int nativeInitStopMoton(StopMotionCfg config);

    private native int nativePrepareExport(ExportPoseVideo exportVideo);

    private native int nativePrepareRender(String[] selectKeys, Stabilizer stabilizer, String tempSavePath, int width, int height);

    private native int nativeProcessStopMotion(FrameExporterSample frame, TrackTarget trackTarget, TrackTarget.Point[] points);

    private native void nativeRelease();

    public StopMotion() {
        // nativeCreateStopMotion runs first, and its returned pointer becomes the base object's
        // handle, tagged "StopMotion".
        super(nativeCreateStopMotion(), "StopMotion");
    }

    /**
     * Adopts an existing native pointer instead of creating a new native object.
     */
    public StopMotion(long nativeRender) {
        super(nativeRender, "StopMotion");
    }

    /**
     * Holds the urls and track targets of one clip. The setters are private, so other Java code
     * sets the public fields directly. Arrays.toString prints "null" for an unset array.
     */
    public static class SelectPoseClip {
        public TrackTarget[] trackTargets;
        public String[] urls;

        public SelectPoseClip() {
        }

        private void setTrackTargets(TrackTarget[] trackTargets) {
            this.trackTargets = trackTargets;
        }

        private void setUrls(String[] urls) {
            this.urls = urls;
        }

        public String toString() {
            return "SelectPoseClip{urls=" + Arrays.toString(this.urls) + ", trackTargets=" + Arrays.toString(this.trackTargets) + '}';
        }
    }

    public static class SelectPoseVideo {
        public SelectPoseClip[] clips;

        public SelectPoseVideo() {
        }

        public void setClips(SelectPoseClip[] selectPoseClips) {
            this.clips = selectPoseClips;
        }
    }

    /**
     * Keys handed to PrepareExport through nativePrepareExport.
     */
    public static class ExportPoseVideo {
        public String[] keys;

        private void setKeys(String[] keys) {
            this.keys = keys;
        }
    }

    /**
     * Model paths for head and person detection, passed to initDetect.
     */
    public static class StopMotionDetectCfg {
        public String headDetectModelPath;
        public String personDetectModelpath;

        public StopMotionDetectCfg() {
        }
    }

    /**
     * Passed to init. The defaults are cycle 0, framesPerFragment 2, fragmentLength 10, head and
     * person detection on, debug off and repeatLastFrame on. The cache directories stay null until
     * set.
     */
    public static class StopMotionCfg {
        public String cacheDir;
        public int cycle = 0;
        public String debugCacheDir;
        public boolean detectHead = true;
        public boolean detectPerson = true;
        public boolean enableDebug = false;
        public int framesPerFragment = 2;
        public int fragmentLength = 10;
        public boolean repeatLastFrame = true;

        public StopMotionCfg() {
        }
    }
}
