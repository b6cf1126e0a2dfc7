/*
 * Wraps a native move-scene object. SetModelStates feeds model states, initData hands over a video
 * asset, and getMoveSceneCicleResult reads back detected time ranges with a status. The native
 * handle comes from a static native factory that is passed to the base constructor. getAnimation
 * overrides the base default so that native code fills the given Animation.
 */
package com.melsatra.arvbmg.Applets;

import android.util.Pair;

import com.melsatra.arvbmg.common.Animation;
import com.melsatra.arvbmg.common.ModelState;
import com.melsatra.graphicpath.render.source.VideoAsset;

import java.util.ArrayList;
import java.util.List;

public class MoveScene extends NativeBaseApplet {
    public MoveScene() {
        super(nativeCreateMoveSceneObkect(), "MoveScene");
    }

    private static native long nativeCreateMoveSceneObkect();

    /**
     * Calls the two-argument inputModelState with updateQuatOnly true, so the base passes
     * updateOneTimePoint false and time 0.0f.
     */
    public void SetModelStates(final List<ModelState> modelStateList) {
        inputModelState(modelStateList, true);
    }

    private native boolean nativeInitData(VideoAsset source);

    private native boolean nativeGetMoveSceneCicleResult(final double[] startTimeMs, final double[] endTimeMs, final int size[]);

    private native int nativeGetAnimation(final Animation animation);

    public static enum MoveSceneStatus {
        SUCCESS,
        ERROR_GYRODATES_INPUT,//角速度数据缺失
        ERROR_DETECT_STATUS,//机器状态位(静止/手持检测结果有冲突)
        ERROR_PITCH_BEYOND,//横滚过大
        ERROR_TIME_SHORT,//持续时间不够
        ERROR_OTHER;

        /**
         * Codes 0 and 156 to 159 map to named statuses; any other code, including a negative one,
         * falls through to ERROR_OTHER.
         */
        public static MoveSceneStatus MoveSceneStatusOfInt(final int i) {
            switch (i) {
                case 0:
                    return SUCCESS;
                case 156:  //ERROR_GYRODATES_INPUT
                    return ERROR_GYRODATES_INPUT;
                case 157:  //ERROR_DETECT_STATUS
                    return ERROR_DETECT_STATUS;
                case 158: //ERROR_PITCH_BEYOND
                    return ERROR_PITCH_BEYOND;
                case 159: //ERROR_TIME_SHORT
                    return ERROR_TIME_SHORT;
            }

            return ERROR_OTHER;
        }
    }

    public static class MoveSceneCicleResult {
        public MoveSceneStatus status;
        public List<Pair<Double, Double>> clips;
    }

    /**
     * Native code fills up to 64 start/end pairs, writes the pair count to size[0] and writes a
     * status code to size[1]. If the call fails or reports more than 64 pairs, status is
     * ERROR_OTHER and clips stays null. Otherwise, for example, size {2, 159} yields
     * ERROR_TIME_SHORT with two clips built from indexes 0 and 1, so a non-SUCCESS status can
     * still carry clips.
     */
    public MoveSceneCicleResult getMoveSceneCicleResult() {
        final double[] startTimeMsArray = new double[64];
        final double[] endTimeMsArray = new double[64];
        int[] size = {0, 0};
        boolean result = nativeGetMoveSceneCicleResult(startTimeMsArray, endTimeMsArray, size);
        MoveSceneCicleResult moveSceneCicleResult = new MoveSceneCicleResult();
        if (!result || size[0] > 64) {
            moveSceneCicleResult.status = MoveSceneStatus.ERROR_OTHER;
            return moveSceneCicleResult;
        }
        moveSceneCicleResult.status = MoveSceneStatus.MoveSceneStatusOfInt(size[1]);
        moveSceneCicleResult.clips = new ArrayList<Pair<Double, Double>>();
        for (int i = 0; i < size[0]; i++) {
            Pair<Double, Double> clip = new Pair<>(startTimeMsArray[i], endTimeMsArray[i]);
            moveSceneCicleResult.clips.add(clip);
        }
        return moveSceneCicleResult;
    }


    @Override
    public int getAnimation(final Animation animation) {
        return nativeGetAnimation(animation);
    }

    public boolean initData(final VideoAsset video) {
        return nativeInitData(video);
    }
}
