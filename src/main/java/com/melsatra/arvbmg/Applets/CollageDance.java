/*
 * Wraps a native collage-dance engine that runs from setup to a progress-reporting process and
 * then to release. A caller sets a CollageDanceCallback, calls init with the config, template
 * image paths and tracked targets, and then calls process. init first checks that the callback and
 * each of its three info getters are non-null, then passes them to nativeInit. Progress is
 * delivered through the private onProgress, and release or finalize frees the native object.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Log;

import com.melsatra.arvbmg.exporter.BMGExportInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.List;

public class CollageDance extends BMGNativeObjectRef {

    private static final String TAG = CollageDance.class.getName();

    /**
     * init itself returns CALLBCK_EMPTY when checkCallback fails. Any other code reaches the
     * caller from nativeInit's result.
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
        public static final int COLLAGEDANCE_INIT_ERROR = -507;
    }

    /**
     * Supplies the clip, export and extend info read during init, and receives progress values
     * with the step they belong to.
     */
    public interface CollageDanceCallback {
        // 进度
        void progress(double progress, int process_step);
        CollageDanceClipInfo getClipInfo();
        BMGExportInfo getExportInfo();
        ExportExtendInfo getExportExtendInfo();
    }

    public static class CollageDanceClipInfo {
        public Stabilizer stabilizer;
        public boolean flowState = false;
        public String offset;
    }

    public static class CollageDanceConfig {
        public String poseEstimatorModelPath;
        public String cachePath;
        public boolean isCacheImage;
        /**
         * Defaults to 3840 by 1920, a 2:1 frame.
         */
        public int width = 3840;
        public int height = 1920;
        public long mediaFileSize = 0;
    }

    public static class ExportExtendInfo {
        public String bgmUrl = "";
        public long bgmStartOffsetTimeMs = 0;
    }

    private static native long nativeCollageDance();

    /**
     * Creates the native object, then registers for progress at once, so that progress can reach
     * onProgress from the start.
     */
    public CollageDance() {
        super(nativeCollageDance(), CollageDance.class.getSimpleName());
        nativeSetProgressCallback();
    }

    /**
     * Wraps a native object that already exists at the given address and registers progress the
     * same way.
     */
    public CollageDance(long nativeObjectAddress) {
        super(nativeObjectAddress, CollageDance.class.getSimpleName());
        nativeSetProgressCallback();
    }

    private CollageDanceCallback collageDanceCallback;

    /**
     * Checks the callback first, then each getter in turn. The first null logs an error and stops
     * the check, so a later getter is not called.
     */
    private boolean checkCallback() {
        if (collageDanceCallback == null) {
            Log.e(TAG, "collage dance callback is null");
            return false;
        }

        if (collageDanceCallback.getClipInfo() == null) {
            Log.e(TAG, "collage dance clip info is null");
            return false;
        }

        if (collageDanceCallback.getExportInfo() == null) {
            Log.e(TAG, "collage dance export info is null");
            return false;
        }

        if (collageDanceCallback.getExportExtendInfo() == null) {
            Log.e(TAG, "collage dance exportextend info is null");
            return false;
        }
        return true;
    }

    /**
     * 初始化
     * @param config 配置参数
     * @param bmpPaths 模版图片路径数组
     * @param target 追踪对象分割好的信息列表
     */
    public int init(CollageDanceConfig config, String[] bmpPaths, List<TrackTarget> target) {
        // The getters run again here after the check. They must keep returning non-null values, or
        // a null reaches native code, or reading the stabilizer throws.
        if (!checkCallback()) return ErrorCode.CALLBCK_EMPTY;
        return nativeInit(config, bmpPaths, target, collageDanceCallback.getClipInfo(), collageDanceCallback.getClipInfo().stabilizer,
                collageDanceCallback.getExportInfo(), collageDanceCallback.getExportExtendInfo());
    }

    private native int nativeInit(CollageDanceConfig config, String[] bmpPaths, List<TrackTarget> target, CollageDanceClipInfo clipInfo,
                                    Stabilizer stabilizer, BMGExportInfo exportInfo, ExportExtendInfo extendInfo);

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
     * Set by release so that finalize does not release a second time.
     */
    private boolean mRelease = false;

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    private native void nativeRelease();

    public void setCollageDanceCallback(CollageDanceCallback cb) {
        collageDanceCallback = cb;
    }

    /**
     * Drops the progress if no callback has been set yet.
     */
    private void onProgress(double progress, int process_step) {
        if (collageDanceCallback != null)
            collageDanceCallback.progress(progress, process_step);
    }

    /**
     * Frees the native object if the caller never called release.
     */
    @Override
    public void finalize() throws Throwable {
        if (!mRelease) release();
        super.finalize();
    }
}
