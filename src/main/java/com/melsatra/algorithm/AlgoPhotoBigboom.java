/*
 * Java side of a native photo-analysis object that takes model paths in PhotoBigboomParam and
 * fills a PhotoBigboomResult with PhotoInfo entries. Each entry carries a render type, a photo
 * mode, an xFov value and a four-float quaternion. The caller constructs it with a
 * PhotoBigboomCallback, calls init, then calls getResult for an image path or getRemoveFaceResult,
 * may call cancel, and must call release. Two private bridge methods, which no Java code in this
 * class calls, ask the callback for a ClipRenderInfo and turn it into a root RenderModel. The
 * static block loads the native libraries before any native call.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.arvbmg.util.RenderModelUtil;
import com.melsatra.graphicpath.render.rendermodel.RenderModel;

public class AlgoPhotoBigboom extends BMGNativeObjectRef {
    private static final String TAG = "AlgoPhotoBigboom";

    /**
     * Set only after nativeRelease and free both return, so a throw in either leaves the object
     * marked unreleased and lets a later release try again.
     */
    protected boolean mReleased;

    private PhotoBigboomCallback mPhotoBigboomCallback;

    static {
        ARVBMGLibsLoader.load();
    }

    /**
     * init returns its native status unchanged; 0 and -1 are the only values named here.
     */
    public static final class PhotoBigboomErrorCode{
        public static final int SUCCESS = 0;
        public static final int ERROR_INIT = -1;
    }

    public static final class PhotoInfo{
        /**
         * Int codes 0 to 5 carried in renderType; nothing here keeps a value inside that range.
         */
        public static final class RenderType{
            public static final int ASTEROID = 0;
            public static final int PEOPLEWIDEVIEW = 1;
            public static final int PEOPLEREVERSEWIDEVIEW = 2;
            public static final int PEOPLEULTRAWIDEVIEW = 3;
            public static final int SALIENCYULTRAWIDEVIEW = 4;
            public static final int NODETECTULTRAWIDEVIEW = 5;
        }

        /**
         * Int codes 0 to 3 carried in photoMode, which are likewise unchecked.
         */
        public static final class PhotoMode{
            public static final int SELFIE = 0;
            public static final int SMALLGROUPPHOTO = 1;
            public static final int LARGEGROUPPHOTO = 2;
            public static final int NOSPECIAL = 3;
        }
        private int renderType;
        private int photoMode;
        private float xFov;
        private float[] quat;

        public int getRenderType() {
            return renderType;
        }

        public void setRenderType(int renderType) {
            this.renderType = renderType;
        }

        public int getPhotoMode() {
            return photoMode;
        }

        public void setPhotoMode(int photoMode) {
            this.photoMode = photoMode;
        }

        public float getxFov() {
            return xFov;
        }

        public void setxFov(float xFov) {
            this.xFov = xFov;
        }

        public float[] getQuat() {
            return quat;
        }

        public void setQuat(float[] quat) {
            this.quat = quat;
        }

        /**
         * Reads quat[0] to quat[3], so quat must hold at least four floats.
         */
        public void printInfo() {
            Log.i(TAG, " renderType " + renderType + " photoMode " + photoMode + " xFov " + xFov +
                    " quat (" + quat[0] + "," + quat[1] + "," + quat[2] + "," + quat[3] + ")");
        }
    }

    public static final class PhotoBigboomResult{
        private PhotoInfo[] mPhotoInfos;

        public PhotoInfo[] getPhotoInfos() {
            return mPhotoInfos;
        }

        public void setPhotoInfos(PhotoInfo[] mPhotoInfos) {
            this.mPhotoInfos = mPhotoInfos;
        }
    }

    /**
     * Each field is passed by position to nativeInit; any string left unset reaches it as null,
     * and debug as false.
     */
    public static final class PhotoBigboomParam{
        public String faceModel;
        public String personModel;
        public String saliencyModel;
        public String autoViewModel;
        public String asteroidModel;
        public String cachePath;
        public boolean debug;
    }

    public interface PhotoBigboomCallback {
        ClipRenderInfo onGetSphereRenderModel();
        ClipRenderInfo onGetPlaneStitchRenderModel();
    }

    public AlgoPhotoBigboom(PhotoBigboomCallback callback){
        super(createNativeWrap(), "AlgoPhotoBigboom");
        setRequireFreeManually();
        mPhotoBigboomCallback = callback;
    }

    /**
     * A null param throws NullPointerException before the native call.
     */
    public int init(PhotoBigboomParam param){
        int ret = nativeInit(param.faceModel, param.personModel, param.saliencyModel, param.autoViewModel, param.asteroidModel, param.cachePath, param.debug);
        return ret;
    }

    public void cancel(){
        nativeCancel();
    }

    /**
     * Passes the path and the caller-owned result holder to native code and returns its status
     * unchanged.
     */
    public int getResult(String path, PhotoBigboomResult result){
        return nativeGetResult(path, result);
    }

    public int getRemoveFaceResult(PhotoBigboomResult result) {
        return nativeGetRemoveFaceResult(result);
    }

    /**
     * Wraps an existing native handle; it stores no callback and does not call
     * setRequireFreeManually.
     */
    public AlgoPhotoBigboom(long nativeObj){
        super(nativeObj, "AlgoPhotoBigboom");
    }
    private static native long createNativeWrap();

    private RenderModel onGetSphereRenderModel() {
        ClipRenderInfo clipRenderInfo = mPhotoBigboomCallback.onGetSphereRenderModel();

        return RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
    }

    private RenderModel onGetPlaneStitchRenderModel() {
        ClipRenderInfo clipRenderInfo = mPhotoBigboomCallback.onGetPlaneStitchRenderModel();

        return RenderModelUtil.createRootRenderModel(clipRenderInfo, null);
    }

    /**
     * Throws IllegalStateException when release was never called; otherwise release finds
     * mReleased set and returns after logging.
     */
    @Override
    public void finalize() throws Throwable {
        if(!mReleased) {
            throw new IllegalStateException(getName() + " not release before finalize ");
        }

        release();
        super.finalize();
    }

    /**
     * Teardown runs nativeRelease and then free; once the flag is set, later calls only log.
     */
    public void release(){
        Log.i(TAG, this.getName() + " release" );
        if(mReleased) {
            return;
        }
        nativeRelease();
        free();
        mReleased = true;
    }
    private native int nativeInit(String faceModel, String personModel, String saliencyModel, String autoViewModel, String asteroidModel, String cachePath, boolean debug);
    private native void nativeCancel();
    private native int nativeGetResult(String path, PhotoBigboomResult result);
    private native int nativeGetRemoveFaceResult(PhotoBigboomResult result);
    private native void nativeRelease();
}
