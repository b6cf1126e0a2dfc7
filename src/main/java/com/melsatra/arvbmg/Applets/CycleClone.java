/*
 * Wraps a native cycle-clone engine that places moving and fixed clones, with the same setup,
 * process and release lifecycle as the other applets. GenerateBothModelStates computes camera
 * states from a CycleCloneInfo, and the two getters return the fixed and moving ModelState arrays
 * from native. Before nativeInit runs, init turns the callback's ClipRenderInfo into a root
 * RenderModel through RenderModelUtil. Progress reaches the callback through onProgress, and
 * release or finalize frees the native object.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

import java.util.List;

public class CycleClone extends BMGNativeObjectRef {

    private static final String TAG = CycleClone.class.getName();

    /**
     * Only CALLBCK_EMPTY comes from init on the Java side. A null clip info throws instead of
     * returning CLIPINFO_NULL.
     */
    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int CALLBCK_EMPTY = -400;
        public static final int OBJECT_NULL = -501;
        public static final int CONFIG_NULL = -502;
        public static final int CLIPINFO_NULL = -503;
        public static final int EXPORTINFO_NULL = -504;
        public static final int TRACKTARGET_NULL = -505;
        public static final int RENDER_INIT_ERROR = -506;
        public static final int CYCLECLONE_INIT_ERROR = -507;
    }

    public interface CycleCloneCallback {
        // 进度
        void progress(double progress, int process_step);
        ClipRenderInfo getClipInfo();
        BMGExportInfo getExportInfo();
        ExportExtendInfo getExportExtendInfo();
    }

    /**
     * cloneIntervalCoeff has no default and is 0.0 unless set. The frame defaults to 3840 by 1920.
     */
    public static class CycleCloneConfig {
        public double cloneIntervalCoeff;
        public String cachePath;
        public boolean isCacheImage;
        public int width = 3840;
        public int height = 1920;
        public long mediaFileSize = 0;
    }

    /**
     * The export xFov of 75 and distance of 0.6 differ from CycleCloneInfo's fov of 50.
     * isExportVideo defaults to true.
     */
    public static class ExportExtendInfo {
        public String bgmUrl = "";
        public long bgmStartOffsetTimeMs = 0;
        public float xFov = 75;     // 导出 xFov
        public float distance = 0.6f;   // 导出 distance
        public boolean isExportVideo = true;
    }

    /**
     * The default aspect is 16/9, about 1.778, with a 50 degree fov at distance 0.6.
     */
    public static class CycleCloneInfo {
        public double widthHeightAspect = 16.0 / 9.0;
        public double fov = 50.0;
        public double distance = 0.6;
    }

    private static native long nativeCycleClone();

    public CycleClone() {
        super(nativeCycleClone(), CycleClone.class.getSimpleName());
        nativeSetProgressCallback();
    }

    public CycleClone(long nativeObjectAddress) {
        super(nativeObjectAddress, CycleClone.class.getSimpleName());
        nativeSetProgressCallback();
    }

    private CycleCloneCallback cycleCloneCallback;

    /**
     * Checks only that the callback is set. Unlike CollageDance, its getters are not checked here.
     */
    private boolean checkCallback() {
        if (cycleCloneCallback == null) {
            Log.e(TAG, "cycle clone callback is null");
            return false;
        }
        return true;
    }

    /**
     * Returns the native status code unchanged. It needs no callback.
     */
    public int GenerateBothModelStates(CycleCloneInfo cycleCloneInfo) {
        return nativeGenerateBothModelStates(cycleCloneInfo);
    }

    private native int nativeGenerateBothModelStates(CycleCloneInfo cycleCloneInfo);

    /**
     * The array comes from native, and each call reads it again.
     */
    public ModelState[] getFixedModelStates(){
        return nativeGetFixedModelStates();
    }
    private native ModelState[] nativeGetFixedModelStates();


    public ModelState[] getMovingModelStates() {
        return nativeGetMovingModelStates();
    }
    private native ModelState[] nativeGetMovingModelStates();

    /**
     * 初始化
     * @param config 配置参数
     * @param bmpPaths 模版图片路径数组
     * @param target 追踪对象分割好的信息列表
     */
    public int init(CycleCloneConfig config, String[] bmpPaths, List<TrackTarget> target) {
        // A missing callback is reported as a return code, not an exception.
        if (!checkCallback()) return ErrorCode.CALLBCK_EMPTY;

        ClipRenderInfo clipRenderInfo = cycleCloneCallback.getClipInfo();
        // A null ClipRenderInfo throws IllegalArgumentException, because the render model cannot
        // be built without it.
        if(clipRenderInfo == null) {
            Log.e(TAG,"cycle clone clip info is null");
            throw  new IllegalArgumentException("cliprenderinfo should not null");
        }
        // The second argument is null, and the result is passed to nativeInit as the export render
        // model.
        RenderModel renderModel = RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
        // Export info and extend info are passed as the callback returns them, even if null.
        return nativeInit(config, bmpPaths, target, renderModel, cycleCloneCallback.getExportInfo(), cycleCloneCallback.getExportExtendInfo());
    }

    private native int nativeInit(CycleCloneConfig config, String[] bmpPaths, List<TrackTarget> target, RenderModel exportRenderModel,
                                    BMGExportInfo exportInfo, ExportExtendInfo extendInfo);

    public void process() {
        nativeProcess();
    }

    private native void nativeProcess();

    private native void nativeSetProgressCallback();

    public void stop() {
        nativeStop();
    }

    private native void nativeStop();

    /**
     * Set by release so that finalize does not release again.
     */
    private boolean mRelease = false;

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    private native void nativeRelease();

    public void setCycleCloneCallback(CycleCloneCallback cb) {
        cycleCloneCallback = cb;
    }

    /**
     * Drops the progress when no callback is set.
     */
    private void onProgress(double progress, int process_step) {
        if (cycleCloneCallback != null)
            cycleCloneCallback.progress(progress, process_step);
    }

    /**
     * Frees the native object if release was never called.
     */
    @Override
    public void finalize() throws Throwable {
        if (!mRelease) release();
        super.finalize();
    }
}
