/*
 * Java handle to a native robotic-arm object that turns tracked targets into model states. The
 * public constructor creates the native object and hands its handle to the base class. Calls go in
 * order: init, then process for each time range, then Release. init builds a root render model
 * from the clip info and passes it with the render config to native code. process passes the
 * target list and time range to native code, which writes its output into the caller's
 * RoboticArmResult.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.shandowclone.TrackTarget;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

import java.util.Arrays;
import java.util.List;

/**
 * 机械臂居中
 */
public class RoboticArm extends BMGNativeObjectRef {


    /**
     * Set once Release has run, so the native release and free() happen at most once; finalize
     * also reads it.
     */
    private boolean mRelease = false;

    /**
     * Passed unchanged to nativeInit. The default aspect 16/9 ≈ 1.778 equals the default
     * 1920/1080, so a caller who changes the size should also change aspect to match.
     */
    public static class ArmRenderConfig {
        public int renderWidth = 1920;
        public int renderHeight = 1080;
        /**
         * aspect
         */
        public float aspect = 16.0f / 9.0f;
        /**
         * 对应横屏水平方向的fov
         */
        public float xFov = 65.0f;
        /**
         * render摄像机位置对应欧拉角(0,0,0)的切平面之间距离
         */
        public float distance = 0;
    }

    /**
     * SUCCESS is the 0 that init and process document as their success result.
     */
    public static class ErrorCode {
        public static final int SUCCESS = 0;
        public static final int ERROR_INIT_DETECT = 102;
        public static final int ERROR_DETECT_PERSON = 103;
        public static final int ERROR_PREPARE_STATE = 104;

        public static final int ERROR_INIT_TRACK = 105;
        public static final int ERROR_UPDATE_TRACK = 106;

        public static final int ERROR_EMPTY_IMAGE = 107;
        public static final int ERROR_EMPTY_TRACKDATA = 108;
        public static final int ERROR_NULL_RENDER = 109;

    }


    /**
     * Output holder filled by process; a caller allocates it and reads modelStates after process
     * returns.
     */
    public static class RoboticArmResult {
        public ModelState[] modelStates;

        public void setModelStates(ModelState[] modelStates) {
            this.modelStates = modelStates;
        }

        @Override
        public String toString() {
            return "RoboticArmResult{" +
                    "modelStates=" + Arrays.toString(modelStates) +
                    '}';
        }
    }

    /**
     * construct
     */
    public RoboticArm() {
        // The native object must exist before the base class is built, so the static call runs
        // first and its handle goes to the private constructor.
        this(nativeCreateObj());
    }

    private RoboticArm(long nativeHandle) {
        super(nativeHandle, "RoboticArm");
    }

    /**
     * 一定要调用release释放资源
     */
    public void Release() {
        // A repeated call returns here, which makes Release safe to call again, including from
        // finalize.
        if (mRelease)
            return;
        // The native side is released before free(), and the flag is set only after both calls
        // return.
        nativeRelease();
        // delet java obj
        free();
        mRelease = true;
    }

    @Override
    public void finalize() throws Throwable {
        // remind developer to release self
        if (!mRelease) {
            // An unreleased object tears itself down when collected; callers should still call
            // Release on every path.
            Release();
        }
        // Runs after any Release, so the base class finalizes once the native object is gone.
        super.finalize();
    }

    /**
     * init
     *
     * @param clipRenderInfo   video Info
     * @param armRenderConfig  renderconfig
     * @return nativeInit 0 means success
     */
    public int init(ClipRenderInfo clipRenderInfo, ArmRenderConfig armRenderConfig) {
        // Only clipRenderInfo is checked; armRenderConfig goes to native code as given, even if it
        // is null.
        if (clipRenderInfo == null)
            throw new NullPointerException("cliprenderinfo should not null");
        // Builds the root render model from the clip info alone, with null as the second argument.
        RenderModel renderroot = RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
        return nativeInit(renderroot, armRenderConfig);
    }

    /**
     * process Robotic Arm.
     *
     * @param trackTargetList source trackerTarget list
     * @param  armResult , output armResult
     * @param starttimeMs start pro time
     * @param endtimeMs end pro time
     * @return nativeProcess result；0 means success
     */
    public int process(List<TrackTarget> trackTargetList,  RoboticArmResult armResult ,
                             long starttimeMs, long endtimeMs) {

        // There are no Java-side checks; the int result comes straight from native code.
        return nativeProcess(trackTargetList,  armResult,  starttimeMs,  endtimeMs);
    }

    private native int nativeProcess(List<TrackTarget> trackTargetList,  RoboticArmResult armResult ,
                                     long starttimeMs, long endtimeMs);


    private static native long nativeCreateObj();

    private native int nativeInit( RenderModel renderroot,  ArmRenderConfig
            armRenderConfig);


    private native void nativeRelease();


}
