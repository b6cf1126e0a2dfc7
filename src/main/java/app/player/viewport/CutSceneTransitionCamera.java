/*
 * Drives a cut scene between two clips. buildSetupInfo gives the lottie renderer the screen size
 * and where each clip's picture sits on it. setupTransitions builds one transition processor per
 * clip plus a timed composition. Then, per frame, getCameraTransforms and getLottieUpdateInfo turn
 * the play position into camera transforms and lottie transform, effect and mask values. The
 * per-frame methods share mCutScene, mProcessors, mCameraTransforms, mScreenSize and
 * mTransitionsStruct, so mCutScene must be set and setupTransitions called first.
 */
package app.player.viewport;

import android.os.SystemClock;

import com.melsatra.arvbmg.previewer.BMGSessionRender;
import com.melsatra.arvbmg.render.lottie.data.CompositionData;
import com.melsatra.arvbmg.render.lottie.data.FloatBezierData;
import com.melsatra.arvbmg.render.lottie.data.IntBezierData;
import com.melsatra.arvbmg.render.lottie.data.bezierdata.PointBezierData;
import com.melsatra.arvbmg.render.lottie.data.bezierdata.ScaleBezierData;
import com.melsatra.arvbmg.render.lottie.transform.LottieUpdateInfo;
import com.melsatra.arvbmg.render.lottie.utils.CutSceneJsonUtils;
import com.melsatra.arvbmg.render.lottie.utils.MaskPathUtils;
import com.melsatra.arvbmg.render.rendermodel.TransitionEffect;
import com.melsatra.arvbmg.render.rendermodel.TransitionTransform;
import com.melsatra.arvbmg.transition.TransState;
import com.melsatra.arvbmg.transition.TransitionInfo;
import com.melsatra.arvbmg.transition.TransitionProcessor;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.insta360.basemedia.log.MediaLogger;
import com.melsatra.insta360.basemedia.model.FileType;
import com.melsatra.insta360.basemedia.ui.player.video.IVideoParams;
import com.melsatra.insta360.basemedia.util.FovDistanceUtils;

import app.camera.keyframe.Indexed;
import app.camera.keyframe.LottieCutScene;
import app.media.timeline.FovMapper;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Computes camera transforms and lottie render data for a cut scene between two clips.
 */
public final class CutSceneTransitionCamera {

    public static final MediaLogger logger = MediaLogger.getLogger(CutSceneTransitionCamera.class);
    public TransitionProcessor mProcessors[];  // first clip transition processor, second clip transition processor
    public Transform mCameraTransforms[];  // first clip end camera transform, second clip start camera transform
    /**
     * The active cut scene; its getIndex() is read everywhere as the cut scene length in ms, and
     * only a LottieCutScene gets transitions or lottie data.
     */
    public Indexed mCutScene;
    /**
     * Play position of the previous getLottieUpdateInfo call in cut scene ms; -1, set by
     * buildSetupInfo, means no previous frame and turns off the skipped and backward frame checks.
     */
    public double mLastCutScenePosition;
    /**
     * Time window and parsed composition from setupTransitions; while it is null,
     * getLottieUpdateInfo returns the default info.
     */
    public TransitionsStruct mTransitionsStruct;
    public int mScreenSize[];  // [screen-width, screen-height]

    /**
     * Builds the renderer setup for a cut scene: the render size is the screen, and the content
     * rects give each clip's picture in normalized screen coordinates, with "out" taken from the
     * first clip and "in" from the second. It also resets mLastCutScenePosition so frame-order
     * logging starts fresh.
     */
    public BMGSessionRender.LottieSetupInfo buildSetupInfo(IVideoParams videoParams1, IVideoParams videoParams2, int screenWidth, int screenHeight) {
        mLastCutScenePosition = -1;
        BMGSessionRender.LottieSetupInfo info = new BMGSessionRender.LottieSetupInfo();

        BMGSessionRender.LottieSetupInfo.RenderRect renderRect = new BMGSessionRender.LottieSetupInfo.RenderRect();
        info.mRenderRect = renderRect;
        renderRect.renderWidth = screenWidth;
        renderRect.renderHeight = screenHeight;

        Float[] video1Rect = computeContentRect(videoParams1, screenWidth, screenHeight);
        Float[] video2Rect = computeContentRect(videoParams2, screenWidth, screenHeight);

        info.mRenderRect.contentOutMinX = video1Rect[0];
        info.mRenderRect.contentOutMaxX = video1Rect[1];
        info.mRenderRect.contentOutMinY = video1Rect[2];
        info.mRenderRect.contentOutMaxY = video1Rect[3];

        info.mRenderRect.contentInMinX = video2Rect[0];
        info.mRenderRect.contentInMaxX = video2Rect[1];
        info.mRenderRect.contentInMinY = video2Rect[2];
        info.mRenderRect.contentInMaxY = video2Rect[3];
        return info;
    }

    /**
     * Returns {minX, maxX, minY, maxY} in 0..1 screen units for a video fitted inside the screen
     * at its own aspect ratio. Files other than UNPANORAMA use their constraint ratio, UNPANORAMA
     * files map their original width and height through FovMapper.mapRatio, and the size then goes
     * through FovMapper.map with a flag set when rotation is on and the angle is an odd multiple
     * of 90 degrees.
     */
    public static Float[] computeContentRect(IVideoParams videoParams, int screenWidth, int screenHeight) {
        Float[] result = new Float[4];
        // minX, maxX, minY, maxY
        result[0] = 0f;
        result[1] = 1f;
        result[2] = 0f;
        result[3] = 1f;

        int[] videoSize;
        if (videoParams.getFileType() != FileType.UNPANORAMA) {
            videoSize = videoParams.getConstraintRatio();
        } else {
            videoSize = FovMapper.mapRatio(new int[] {videoParams.getWidthOrigin(), videoParams.getHeightOrigin()});
        }

        videoSize = FovMapper.map(videoSize, videoParams.isRotateEnabled() && videoParams.getRotateDegree() % 180 != 0);

        // Both ratios are width over height. Pillarbox example: a 1920x1080 screen (1.778) and a
        // 4:3 video (1.333) give ratio 0.75, so x spans 0.125 to 0.875 and y stays 0 to 1.
        float screenRatio = screenWidth * 1.0f / screenHeight;
        float videoRatio = videoSize[0] * 1.0f / videoSize[1];
        // Exact float comparison; equal ratios keep the full 0..1 rect.
        if (screenRatio != videoRatio) {
            // being pillarboxed
            if (screenRatio > videoRatio) {
                float ratio = videoRatio / screenRatio;
                result[0] = (1f - ratio) / 2f;
                result[1] = (1f + ratio) / 2f;
            } else {
                // being letterboxed
                float ratio = screenRatio / videoRatio;
                result[2] = (1f - ratio) / 2f;
                result[3] = (1f + ratio) / 2f;
            }
        }
        logger.i("minX = " + result[0] + ", maxX = " + result[1] + ", minY = " + result[2] + ", maxY = " + result[3]);
        return result;
    }

    /**
     * Sets up the transition processors and timing of a lottie cut scene.
     * cameraTransforms holds the first clip's end transform and the second clip's start transform.
     */
    public void setupTransitions(Transform[] cameraTransforms, int screenSize[]) {
        // Only lottie cut scenes carry transition data; for any other kind every field is left as
        // it was.
        if (!(mCutScene instanceof LottieCutScene)) {
            return;
        }
        LottieCutScene cutScene = (LottieCutScene) mCutScene;
        // Kept for per-frame use: getCameraTransforms blends from and to these transforms, and
        // toTransform needs the screen size to turn horizontal FOV into vertical.
        mCameraTransforms = cameraTransforms;
        mScreenSize = screenSize;

        if (cutScene.data.transitionEnabled) {
            // transition
            TransitionProcessor transProcessors[] = new TransitionProcessor[2];
            // The same transition JSON feeds this processor info and the startPoint and endPoint
            // read below; frameCount is the divisor that turns those frame points into ms.
            TransitionInfo transitionInfo = TransitionProcessor.readTransitionJsonStr(cutScene.data.transitionJson);

            int totalFrameCount = transitionInfo.frameCount;
            // Each processor starts from its clip's camera, converted to a degree-based
            // TransState. It follows its own layer of the transition, layerInfo1 for the first
            // clip and layerInfo2 for the second, and both get the cut scene length.
            transProcessors[0] = new TransitionProcessor(toTransState(mCameraTransforms[0], mScreenSize), transitionInfo.layerInfo1, 0, mCutScene.getIndex());
            transProcessors[0].isOpen();

            transProcessors[1] = new TransitionProcessor(toTransState(mCameraTransforms[1], mScreenSize), transitionInfo.layerInfo2, 0, mCutScene.getIndex());
            transProcessors[1].isOpen();

            // Assigned before the JSON parse, so the processors are in place even if reading the
            // transitions object fails.
            mProcessors = transProcessors;

            try {
                JSONObject rootObj = new JSONObject(cutScene.data.transitionJson);
                JSONObject transitionsObj = rootObj.getJSONObject("transitions");
                int startPoint = transitionsObj.getInt("startPoint");
                int endPoint = transitionsObj.getInt("endPoint");
                TransitionsStruct transitionsStruct = new TransitionsStruct();
                // Frame points are scaled to the cut scene length; for example a length of 2000
                // ms, startPoint 15, endPoint 45 and 60 frames give a window of 500 to 1500 ms.
                transitionsStruct.startTime = mCutScene.getIndex() * startPoint / totalFrameCount;
                transitionsStruct.endTime = mCutScene.getIndex() * endPoint / totalFrameCount;
                // With a transition the lottie composition comes from cutSceneInfo.json, while the
                // basic branch below parses transitionJson itself.
                transitionsStruct.compositionData = CutSceneJsonUtils.parseCutSceneJson(cutScene.data.cutSceneInfo.json);
                mTransitionsStruct = transitionsStruct;

            } catch (final JSONException e) {
                e.printStackTrace();
            }

        } else {
            // basic cut scene
            TransitionsStruct transitionsStruct = new TransitionsStruct();
            // A basic cut scene animates over its whole length, from 0 to getIndex() ms.
            transitionsStruct.startTime = 0;
            transitionsStruct.endTime = mCutScene.getIndex();
            transitionsStruct.compositionData = CutSceneJsonUtils.parseCutSceneJson(cutScene.data.transitionJson);
            mTransitionsStruct = transitionsStruct;
        }
    }

    /*
     * Duration of the cut scene; a lottie cut scene with transition enabled lasts 1000 ms longer.
     */
    public static long getCutSceneDuration(Indexed cutScene) {
        if (cutScene instanceof LottieCutScene && ((LottieCutScene) cutScene).data.transitionEnabled) {
            // The extra 1000 ms is the 500 ms camera blend-in plus the 500 ms blend-out that
            // getCameraTransforms puts around the transition; a length of 2000 gives a full span
            // of 3000 ms.
            return cutScene.getIndex() + 1000;
        } else {
            return cutScene.getIndex();
        }
    }

    /*
     * Whether the current cut scene is a lottie cut scene with transition enabled.
     */
    public boolean isTransitionEnabled() {
        return mCutScene instanceof LottieCutScene && ((LottieCutScene) mCutScene).data.transitionEnabled;
    }

    /*
     * Camera transforms of both clips for the given play position.
     */
    public Transform[] getCameraTransforms(double lottieCutScenePosition, double cutSceneBias) {
        // Positions share the timeline of cutSceneBias, where the cut scene starts. Example with
        // bias 10000 and length 2000 (span 3000): 10250 is in the blend-in with factor 0.5, 12750
        // is in the blend-out with factor 0.5, and 11000 maps to transition position 500. The edge
        // branches read mProcessors and mCameraTransforms, so setupTransitions must have run with
        // the transition enabled.
        Transform result[] = new Transform[2];
        // near the start: blend the first clip's camera into the transition's first frame
        if (lottieCutScenePosition >= cutSceneBias && lottieCutScenePosition <= cutSceneBias + 500) {
            // Factor runs 0 to 1 over the first 500 ms; the clamp keeps float rounding inside that
            // range.
            float factor = (float)((lottieCutScenePosition - cutSceneBias) / 500);
            factor = Math.max(0, Math.min(1, factor));
            logger.d("getCameraTransform preClipPrepare, factor: " + factor);
            TransitionProcessor firstClip = mProcessors[0];
            TransitionProcessor nextClip = mProcessors[1];
            // Transition state 1 is used as the first frame for both clips, so the second clip
            // holds still during the blend-in while the first clip moves from its own camera
            // toward the transition.
            Transform firstClipInitialTransform = toTransform(firstClip.getTransitionState(1), mScreenSize);       // use transition first frame
            result[0] = interpolateTransform(mCameraTransforms[0], firstClipInitialTransform, factor);
            result[1] = toTransform(nextClip.getTransitionState(1), mScreenSize);       // use transition first frame
        // near the end: blend the transition's last frame into the second clip's camera
        } else if (lottieCutScenePosition >= getCutSceneDuration(mCutScene) + cutSceneBias - 500
                && lottieCutScenePosition <= getCutSceneDuration(mCutScene) + cutSceneBias) {
            // Factor runs 0 to 1 over the last 500 ms of the full span.
            float factor = (float)((lottieCutScenePosition - (cutSceneBias + getCutSceneDuration(mCutScene) - 500)) / 500);
            factor = Math.max(0, Math.min(1, factor));
            logger.d("getCameraTransform nextClipPrepare, factor: " + factor);
            TransitionProcessor firstClip = mProcessors[0];
            TransitionProcessor nextClip = mProcessors[1];
            // getIndex() - 1 is used as the last frame. The first clip holds that state while the
            // second clip moves from it to its own start camera, and interpolateTransform may
            // shift the angles of mCameraTransforms[1] in place by whole turns.
            Transform nextClipInitialTransform = toTransform(nextClip.getTransitionState(mCutScene.getIndex() - 1), mScreenSize);   // use transition last frame
            result[1] = interpolateTransform(nextClipInitialTransform, mCameraTransforms[1], factor);
            result[0] = toTransform(firstClip.getTransitionState(mCutScene.getIndex() - 1), mScreenSize);   // use transition last frame
        } else {
            // inside the transition
            double cutScenePosition = lottieCutScenePosition - (cutSceneBias + 500);
            logger.d("getCameraTransform, cutScenePosition: " + cutScenePosition);
            if (cutScenePosition < 0) {
                logger.e("cutScenePosition(" + cutScenePosition + ") < 0");
            }
            if (cutScenePosition > mCutScene.getIndex()) {
                logger.e("cutScenePosition(" + cutScenePosition + ") > duration(" + mCutScene.getIndex() + ")");
            }

            // Without processors both entries stay null.
            if (mProcessors != null) {
                for (int i = 0; i < mProcessors.length; i++) {
                    // The double position is truncated to whole ms.
                    result[i] = toTransform(mProcessors[i].getTransitionState((long)cutScenePosition), mScreenSize);
                }
            }
        }
        return result;
    }

    /**
     * Converts a degree-based transition state to a renderer transform: distance goes through
     * FovDistanceUtils, the horizontal FOV becomes a vertical one for the screen's width and
     * height, and every angle becomes radians. screenSize must hold at least width and height.
     */
    public static Transform toTransform(TransState transState, int[] screenSize) {
        Transform mRootTransform = new Transform();
        mRootTransform.setDistance(FovDistanceUtils.convertRajawaliDistanceToBmgDistance((float) transState.distance));
        // 垂直方向的FOV
        mRootTransform.setFov((float) Math.toRadians(FovDistanceUtils.convertXFovToYFovDegree(transState.fov, screenSize[0], screenSize[1])));
        mRootTransform.setYaw((float)Math.toRadians(transState.yaw));
        mRootTransform.setPitch((float)Math.toRadians(transState.pitch));
        mRootTransform.setRoll((float)Math.toRadians(transState.roll));
        return mRootTransform;
    }

    /**
     * Inverse of toTransform: radians become degrees, vertical FOV goes back to horizontal for the
     * given screen, and renderer distance goes back to the transition processor's distance scale.
     */
    public static TransState toTransState(Transform transform, int[] screenSize) {
        TransState transState = new TransState();
        transState.distance = FovDistanceUtils.convertBmgDistanceToRajawaliDistance(transform.getDistance());
        // 返回水平方向的FOV
        transState.fov = FovDistanceUtils.convertYFovToXFovDegree(Math.toDegrees(transform.getFov()), screenSize[0], screenSize[1]);
        transState.yaw = Math.toDegrees(transform.getYaw());
        transState.pitch = Math.toDegrees(transform.getPitch());
        transState.roll = Math.toDegrees(transform.getRoll());
        return transState;
    }

    /**
     * Blends distance, FOV, yaw, pitch and roll linearly, factor 0 giving transform1 and 1 giving
     * transform2; factor is not clamped here. First each angle of transform2 is moved by whole 2π
     * turns until it is within π of transform1, written into transform2 itself. Example: yaw 170°
     * and -170° differ by 340°, so the second becomes 190° and the blend crosses 180° instead of
     * going the long way round.
     */
    public static Transform interpolateTransform(Transform transform1, Transform transform2, float factor) {
        // 处理轴10点和2点跨接的情况
        while (Math.abs(transform2.getYaw() - transform1.getYaw()) > Math.PI) {
            float newTransform2Yaw;
            if (transform2.getYaw() > transform1.getYaw()) {
                newTransform2Yaw = (float) (transform2.getYaw() - 2 * Math.PI);
            } else {
                newTransform2Yaw = (float) (transform2.getYaw() + 2 * Math.PI);
            }
            transform2.setYaw(newTransform2Yaw);
        }

        // 处理镜头翻转的情况
        while (Math.abs(transform2.getPitch() - transform1.getPitch()) > Math.PI) {
            float newTransform2Pitch;
            if (transform2.getPitch() > transform1.getPitch()) {
                newTransform2Pitch = (float) (transform2.getPitch() - 2 * Math.PI);
            } else {
                newTransform2Pitch = (float) (transform2.getPitch() + 2 * Math.PI);
            }
            transform2.setPitch(newTransform2Pitch);
        }

        // Roll gets the same whole-turn adjustment as yaw and pitch.
        while (Math.abs(transform2.getRoll() - transform1.getRoll()) > Math.PI) {
            float newTransform2Roll;
            if (transform2.getRoll() > transform1.getRoll()) {
                newTransform2Roll = (float) (transform2.getRoll() - 2 * Math.PI);
            } else {
                newTransform2Roll = (float) (transform2.getRoll() + 2 * Math.PI);
            }
            transform2.setRoll(newTransform2Roll);
        }

        // A new Transform is returned; transform1 is only read.
        Transform result = new Transform();
        result.setDistance(transform1.getDistance() + (transform2.getDistance() - transform1.getDistance()) * factor);
        result.setFov(transform1.getFov() + (transform2.getFov() - transform1.getFov()) * factor);
        result.setYaw(transform1.getYaw() + (transform2.getYaw() - transform1.getYaw()) * factor);
        result.setPitch(transform1.getPitch() + (transform2.getPitch() - transform1.getPitch()) * factor);
        result.setRoll(transform1.getRoll() + (transform2.getRoll() - transform1.getRoll()) * factor);
        return result;
    }

    /**
     * Builds the lottie values for one frame. The play position becomes ms since the transition
     * start (bias plus the 500 ms camera blend-in when the transition is on, just the bias
     * otherwise), then a progress through the TransitionsStruct window, and every value is read
     * from the composition at that progress. Non-lottie cut scenes and a missing TransitionsStruct
     * get the full-screen default.
     */
    public LottieUpdateInfo getLottieUpdateInfo(double controllerCurrentPlayPosition, double cutSceneBias) {
        if (!(mCutScene instanceof LottieCutScene)) {
            logger.t(new RuntimeException("getLottieUpdateInfo but mCutScene isn't LottieCutScene"));
            return createDefaultUpdateInfo();
        }

        if (mTransitionsStruct == null) {
            logger.t(new RuntimeException("getLottieUpdateInfo but mTransitionsStruct == null"));
            return createDefaultUpdateInfo();
        }

        // Start of the timing behind the slow-call log at the end.
        final long beginTime = SystemClock.uptimeMillis();

        LottieCutScene cutScene = (LottieCutScene) mCutScene;
        double cutScenePosition;
        if (cutScene.data.transitionEnabled) {
            // transition
            cutScenePosition = controllerCurrentPlayPosition - (cutSceneBias + 500);
        } else {
            // basic cut scene
            cutScenePosition = controllerCurrentPlayPosition - cutSceneBias;
        }

        logger.d("getLottieUpdateInfo, cutScenePosition: " + cutScenePosition);

        if (cutScenePosition < 0) {
            logger.e("cutScenePosition(" + cutScenePosition + ") < 0");
        }
        if (cutScenePosition > mCutScene.getIndex()) {
            logger.e("cutScenePosition(" + cutScenePosition + ") > duration(" + mCutScene.getIndex() + ")");
        }

        // Only logs: a jump over 50 ms or a position that does not move forward is reported, and
        // the first call after buildSetupInfo skips both checks because the stored value is -1.
        if (mLastCutScenePosition >= 0) {
            if (cutScenePosition - mLastCutScenePosition > 50) {
                logger.e("cut scene frame maybe skipped, last position: " + mLastCutScenePosition + "ms, current position: " + cutScenePosition + "ms");
            }
            if (cutScenePosition <= mLastCutScenePosition) {
                logger.e("cut scene frame equal or back, last position: " + mLastCutScenePosition + "ms, current position: " + cutScenePosition + "ms");
            }
        }
        mLastCutScenePosition = cutScenePosition;

        long time = mTransitionsStruct.endTime - mTransitionsStruct.startTime;

        // Example: window 500 to 1500 ms and position 750 give (750 - 500) / 1000 = 0.25;
        // positions before or after the window clamp to 0 or 1. With an empty window the division
        // yields an infinity, which clamps, or NaN when the position equals startTime.
        float curProgress = (float)((cutScenePosition - mTransitionsStruct.startTime) * (1.0 ) / time);
        if (curProgress < 0) {
            curProgress = 0;
        } else if (curProgress > 1){
            curProgress = 1;
        }
        // 遮罩图层和被遮盖图层的progress均为动画progress
        float maskProgress = curProgress;

        // setup transform data
        TransitionTransform transformData = null;
        CompositionData mCompositionData = mTransitionsStruct.compositionData;
        // Layer 0 is the first clip and layer 1 the second, as in mProcessors; a getter may return
        // null when that property has no data, and null is replaced by an identity value.
        if (mCompositionData.containsTransformData()) {
            FloatBezierData firstOpacity = mCompositionData.getTransformOpacityByProgress(0, curProgress);
            PointBezierData firstPosition = mCompositionData.getTransformPositionByProgress(0, curProgress);
            ScaleBezierData firstScale = mCompositionData.getTransformScaleByProgress(0, curProgress);
            FloatBezierData firstRotation = mCompositionData.getTransformRotationByProgress(0, curProgress);

            FloatBezierData nextOpacity = mCompositionData.getTransformOpacityByProgress(1, curProgress);
            PointBezierData nextPosition = mCompositionData.getTransformPositionByProgress(1, curProgress);
            ScaleBezierData nextScale = mCompositionData.getTransformScaleByProgress(1, curProgress);
            FloatBezierData nextRotation = mCompositionData.getTransformRotationByProgress(1, curProgress);

            // Opacity arrives in percent and becomes 0..1, then any value of 1 or more from the
            // data is held at 0.9999, while missing data gives a plain 1. Example: 100 becomes
            // 0.9999 and 40 becomes 0.4.
            float firstOpacity1 = firstOpacity != null ? firstOpacity.getValue() / 100f : 1;
            firstOpacity1 = firstOpacity != null && firstOpacity1 >= 1 ? 0.9999f : firstOpacity1;
            float firstPosition1 = firstPosition != null ? firstPosition.getPoint()[0] : 0;
            float firstPosition2 = firstPosition != null ? firstPosition.getPoint()[1] : 0;
            float firstScale1 = firstScale != null ? firstScale.getXScale() : 1;
            float firstScale2 = firstScale != null ? firstScale.getYScale() : 1;
            // Rotation arrives in degrees and is passed on in radians.
            float firstRotation1 = (float) Math.toRadians(firstRotation != null ? firstRotation.getValue() : 0);

            float nextOpacity1 = nextOpacity != null ? nextOpacity.getValue() / 100f : 1;
            nextOpacity1 = nextOpacity != null && nextOpacity1 >= 1 ? 0.9999f : nextOpacity1;
            float nextPosition1 = nextPosition != null ? nextPosition.getPoint()[0] : 0;
            float nextPosition2 = nextPosition != null ? nextPosition.getPoint()[1] : 0;
            float nextScale1 = nextScale != null ? nextScale.getXScale() : 1;
            float nextScale2 = nextScale != null ? nextScale.getYScale() : 1;
            float nextRotation1 = (float) Math.toRadians(nextRotation != null ? nextRotation.getValue() : 0);

            // Arguments run first clip then second clip in the same order: opacity, x and y
            // position, two zeros, x and y scale, rotation.
            transformData = new TransitionTransform(
                    firstOpacity1, firstPosition1, firstPosition2, 0.0f, 0.0f, firstScale1, firstScale2, firstRotation1,
                    nextOpacity1, nextPosition1, nextPosition2, 0.0f, 0.0f, nextScale1, nextScale2, nextRotation1
            );
        }

        // setup effect data
        TransitionEffect effectData = null;
        // Missing effect values default to 0, and the integer dimension and type values are
        // carried as floats.
        if (mCompositionData.containsEffectData()) {
            FloatBezierData firstEffectGaussianBlurriness = mCompositionData.getEffectGaussianBlurriness(0, curProgress);
            IntBezierData firstEffectGaussianDimensions = mCompositionData.getEffectGaussianDimensions(0, curProgress);
            FloatBezierData firstEffectRadialAmount = mCompositionData.getEffectRadialAmount(0, curProgress);
            PointBezierData firstEffectRadialCenter = mCompositionData.getEffectRadialCenter(0, curProgress);
            IntBezierData firstEffectRadialType = mCompositionData.getEffectRadialType(0, curProgress);

            FloatBezierData nextEffectGaussianBlurriness = mCompositionData.getEffectGaussianBlurriness(1, curProgress);
            IntBezierData nextEffectGaussianDimensions = mCompositionData.getEffectGaussianDimensions(1, curProgress);
            FloatBezierData nextEffectRadialAmount = mCompositionData.getEffectRadialAmount(1, curProgress);
            PointBezierData nextEffectRadialCenter = mCompositionData.getEffectRadialCenter(1, curProgress);
            IntBezierData nextEffectRadialType = mCompositionData.getEffectRadialType(1, curProgress);

            float firstEffectGaussianBlurriness1 = firstEffectGaussianBlurriness != null ? firstEffectGaussianBlurriness.getValue() : 0;
            float firstEffectGaussianDimensions1 = firstEffectGaussianDimensions != null ? firstEffectGaussianDimensions.getValue() : 0;
            float firstEffectRadialAmount1 = firstEffectRadialAmount != null ? firstEffectRadialAmount.getValue() : 0;
            float firstEffectRadialCenter1 = firstEffectRadialCenter != null ? firstEffectRadialCenter.getPoint()[0] : 0;
            float firstEffectRadialCenter2 = firstEffectRadialCenter != null ? firstEffectRadialCenter.getPoint()[1] : 0;
            float firstEffectRadialType1 = firstEffectRadialType != null ? firstEffectRadialType.getValue() : 0;

            float nextEffectGaussianBlurriness1 = nextEffectGaussianBlurriness != null ? nextEffectGaussianBlurriness.getValue() : 0;
            float nextEffectGaussianDimensions1 = nextEffectGaussianDimensions != null ? nextEffectGaussianDimensions.getValue() : 0;
            float nextEffectRadialAmount1 = nextEffectRadialAmount != null ? nextEffectRadialAmount.getValue() : 0;
            float nextEffectRadialCenter1 = nextEffectRadialCenter != null ? nextEffectRadialCenter.getPoint()[0] : 0;
            float nextEffectRadialCenter2 = nextEffectRadialCenter != null ? nextEffectRadialCenter.getPoint()[1] : 0;
            float nextEffectRadialType1 = nextEffectRadialType != null ? nextEffectRadialType.getValue() : 0;

            effectData = new TransitionEffect(
                    firstEffectGaussianBlurriness1,
                    firstEffectGaussianDimensions1,
                    firstEffectRadialAmount1,
                    firstEffectRadialCenter1,
                    firstEffectRadialCenter2,
                    firstEffectRadialType1,
                    nextEffectGaussianBlurriness1,
                    nextEffectGaussianDimensions1,
                    nextEffectRadialAmount1,
                    nextEffectRadialCenter1,
                    nextEffectRadialCenter2,
                    nextEffectRadialType1
            );
        }

        // setup mask data
        LottieUpdateInfo.LottieMaskData maskData = null;
        // Only layer 1, the second clip, gets a mask, built from its mask shape and opacity at
        // maskProgress with the fixed 500 and 500 arguments; its build time is logged separately.
        if (mCompositionData.containsMaskData()) {
            long start = SystemClock.uptimeMillis();
            maskData = MaskPathUtils.getLottieMaskData(mCompositionData.getMaskShape(1, maskProgress),
                    mCompositionData.getMaskOpacity(1, maskProgress), 500, 500);
            logger.d("generate lottie mask cost: " + (SystemClock.uptimeMillis() - start) + "ms");
        }

        // The first argument is the literal 0 and the second is the clamped progress.
        LottieUpdateInfo info = new LottieUpdateInfo(0, maskProgress, transformData, effectData, maskData);

        long cost = SystemClock.uptimeMillis() - beginTime;
        // Reports any call that takes 3 ms or more.
        if (cost >= 3) {
            logger.e("getLottieUpdateInfo cost: " + cost + "ms (more than 2ms)");
        }

        return info;
    }

    /*
     * return a complete default LottieUpdateInfo (full screen)
     */
    public static LottieUpdateInfo createDefaultUpdateInfo() {

        // Both layers get opacity 0.999, no offset, unit scale and no rotation; every effect value
        // is 0, there is no mask and the progress is 0.
        TransitionTransform transformData = new TransitionTransform(
                0.999f, 0.0f, 0.0f, 0.0f, 0.0f, 1f, 1f, 0.0f,
                0.999f, 0.0f, 0.0f, 0.0f, 0.0f, 1f, 1f, 0.0f
        );

        // setup effect data
        TransitionEffect effectData = new TransitionEffect(
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        );

        LottieUpdateInfo info = new LottieUpdateInfo(0, 0, transformData, effectData, null);
        return info;
    }

    /**
     * Inner class, so each instance belongs to a CutSceneTransitionCamera; startTime and endTime
     * bound the animation inside the cut scene and give the range that getLottieUpdateInfo maps
     * onto progress 0 to 1.
     */
    public final class TransitionsStruct {
        public long startTime;   // unit ms
        public long endTime;     // unit ms
        /**
         * Parsed lottie composition, queried by layer index and progress for transform, effect and
         * mask values.
         */
        public CompositionData compositionData;
    }

}
