/*
 * Java wrapper around a native face-analysis object. The constructor creates the native object,
 * and Init passes the model paths and detection threshold held in FaceDetectConfig. processImage
 * then runs on one image path and hands a FaceDetectResult to native code, and release frees the
 * native side. FaceDetectAttr and FaceDetectResult are plain holders whose public setters and
 * toString methods support filling and logging them.
 */
package com.melsatra.algorithm;

import android.graphics.PointF;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

import java.util.Arrays;

public class AlgoFaceDetect extends BMGNativeObjectRef {
    public AlgoFaceDetect() {
        super(nativeCreateFaceObject(), "AlgoFaceDetect");
    }

    private static native long nativeCreateFaceObject();

    /**
     * All model paths and cacheDir start null and must be set by the caller, while detectThresh
     * defaults to 0.65 and debug to false.
     */
    public static class FaceDetectConfig{
        public float detectThresh = 0.65f;
        public String detectModel;
        public String landmarksModel;
        public String expressionModel;
        public String beautyModel;
        public String ageGenderModel;
        public boolean debug = false;
        public String cacheDir;
    }

    /**
     * Per-face record; the lengths of landmarks, noseEndPoint2D and bbox are set by whoever fills
     * them, since this class fixes none.
     */
    public static class FaceDetectAttr{
        public float age;
        public float beauty;
        public float confidence;
        public float expressionConfidence;
        public int gender;
        public String expression;
        public PointF[] landmarks;
        public PointF[] noseEndPoint2D;
        public double[] bbox;
        public PointF nosePoint;
        public void setAge(float age) {
            this.age = age;
        }

        public void setBeauty(float beauty) {
            this.beauty = beauty;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setExpressionConfidence(float expressionConfidence) {
            this.expressionConfidence = expressionConfidence;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }

        public void setLandmarks(PointF[] landmarks) {
            this.landmarks = landmarks;
        }

        public void setNoseEndPoint2D(PointF[] noseEndPoint2D) {
            this.noseEndPoint2D = noseEndPoint2D;
        }

        public void setBbox(double[] bbox) {
            this.bbox = bbox;
        }

        public void setNosePoint(PointF nosePoint) {
            this.nosePoint = nosePoint;
        }

        /**
         * Arrays.toString prints "null" for a null array, so a record that was never filled still
         * logs without throwing.
         */
        @Override
        public String toString() {
            return "FaceDetectAttr{" +
                    "age=" + age +
                    ", beauty=" + beauty +
                    ", confidence=" + confidence +
                    ", expressionConfidence=" + expressionConfidence +
                    ", gender=" + gender +
                    ", expression='" + expression + '\'' +
                    ", landmarks=" + Arrays.toString(landmarks) +
                    ", noseEndPoint2D=" + Arrays.toString(noseEndPoint2D) +
                    ", bbox=" + Arrays.toString(bbox) +
                    ", nosePoint=" + nosePoint +
                    '}';
        }
    }

    /**
     * Holds one FaceDetectAttr per array entry; attrs stays null until it is assigned.
     */
    public static class FaceDetectResult{
        public FaceDetectAttr[] attrs;

        public void setAttrs(FaceDetectAttr[] attrs) {
            this.attrs = attrs;
        }

        @Override
        public String toString() {
            return "FaceDetectResult{" +
                    "attrs=" + Arrays.toString(attrs) +
                    '}';
        }
    }

    /**
     * Passes the whole config object to the native object and returns its int status unchanged.
     */
    public int Init(FaceDetectConfig config){
        return nativeInit(config);
    }

    private native int nativeInit(FaceDetectConfig config);

    /**
     * Passes the image path and the caller-owned result holder to the native object and returns
     * its int status unchanged.
     */
    public int processImage(String imagePath, FaceDetectResult result){
        return nativeProcessImage(imagePath, result);
    }

    private native int nativeProcessImage(String imagePath, FaceDetectResult result);

    /**
     * No flag here guards against repeated calls, so each call reaches nativeRelease.
     */
    public void release(){
        nativeRelease();
    }

    private native void nativeRelease();
}
