/*
 * Plays an automatically found camera animation whose poses and timing are held by native code;
 * the Java class only forwards calls. To feed it poses, setBigboomResult turns each photo's
 * orientation into a ModelState and passes the list through setQuats to native. process, setYfov
 * and setJsonPath pass their inputs straight to native methods, and getDuration and getModelState
 * read results back.
 */
package com.melsatra.arvbmg.Applets;

import com.melsatra.algorithm.AlgoPhotoBigboom;
import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.AnimationFactory;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.arvbmg.common.TimePosition;

import java.util.ArrayList;
import java.util.List;

public class AutoFindAnimation extends Animation {
    /**
     * The type id is read once from the AUTO_FIND entry of the factory enum, so this class and the
     * factory agree on the id.
     */
    private static final int mType = AnimationFactory.AnimationType.AUTO_FIND.getType();

    public AutoFindAnimation(){
        super(mType, AnimationFactory.AnimationType.AUTO_FIND.getName());
    }
    @Override
    public ModelState getModelState(TimePosition position) {
        // The false flag is fixed here, so callers of this override cannot change it.
        return nativeGetModelState(position, false);
    }

    public void process(){
        nativeProcess();
    }

    private native void nativeProcess();

    public void setYfov(boolean hasSet,double yFov){
        nativeSetyFov(hasSet, yFov);
    }

    private native void nativeSetyFov(boolean hasSet,double yFov);

    /**
     * Builds one ModelState per photo, in photo order, copying the first four quaternion
     * components into a new array. For two photos the list has two states, each with a quat of
     * length four. Each getQuat() result must have at least four elements. An empty photo array
     * sends an empty list.
     */
    public boolean setBigboomResult(AlgoPhotoBigboom.PhotoBigboomResult photoBigboomResult){
        AlgoPhotoBigboom.PhotoInfo[] photoInfos = photoBigboomResult.getPhotoInfos();
        List<ModelState> modelStateList = new ArrayList<ModelState>();
        for (int i = 0; i < photoInfos.length; i++) {
            ModelState modelState = new ModelState();
            modelState.quat = new double[4];
            modelState.quat[0] = photoInfos[i].getQuat()[0];
            modelState.quat[1] = photoInfos[i].getQuat()[1];
            modelState.quat[2] = photoInfos[i].getQuat()[2];
            modelState.quat[3] = photoInfos[i].getQuat()[3];
            modelStateList.add(modelState);
        }
        // The boolean from setQuats is not passed on; this method returns true once the list is
        // handed over.
        setQuats(modelStateList);
        return true;
    }

    private native boolean nativeSetQuats(List<ModelState> model);

    public boolean setQuats(List<ModelState> model) {
        return nativeSetQuats(model);
    }

    public double getDuration(){
        return nativeGetDuration();
    }

    private native double nativeGetDuration();

    public void setJsonPath(String jsonPath) {
        nativeSetJsonPath(jsonPath);
    }

    private native int nativeSetJsonPath(String path);
}
