/*
 * Static wrappers around native object detection on images and video samples. The path-based
 * detect overloads chain down to nativeDetect, filling in "person" as the class and debug as false
 * when omitted. One overload takes a VideoSampleGroup and a DetectResult; another also passes a
 * local output folder. detectCameraDirection picks between two native direction searches by
 * cfg.sphereDetect. Results come back as int codes, listed in RoiDetectErrorCode, plus
 * caller-supplied output arrays or objects.
 */
package com.melsatra.algorithm;

import android.util.Log;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.insmedia.common.VideoSampleGroup;
import com.melsatra.graphicpath.render.engine.Transform;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class RoiDetect {

    public static final class DetectModelType {
        public static final int TYPE_MMDetectionContext = 1;    //vec3  mmyolov3_x.mnn
        /**
         * Here MMDetectionContext is 1 and MNNYolov3Detector is 0, the reverse of the numbering in
         * PanoDetector.DetectType.
         */
        public static final int TYPE_MNNYolov3Detector = 0;    // yolov3_mobile.mnn
    }

    private static final String TAG = "RoiDetect";
    protected boolean mReleased;

    static {
        // Loads the native libraries at class initialization so every static native call below is
        // bound.
        ARVBMGLibsLoader.load();
    }

    public static class CameraDirectionCfg {
        public int direction = 3;                   ///< 默认3（正前）， 搜索方向枚举
        public int detectType = 0;                  ///< 0(opencv),1(mnn),2(coreML),3(tensorRT)
        public boolean debug = false;
        public String offset;
        public Stabilizer stabilizer;
        public String detectModelPath;
        public String detectName = "person";
        public String outImagePath;
        public String ballDetectModelPath; ///< 球面搜索YOLO模型
        public boolean sphereDetect = false; ///< 默认false（使用透视畸变算法），为true时使用，球面搜索点的投影
    }

    ///< 错误码
    public static final class RoiDetectErrorCode{
        public static final int SUCCESS         = 0;
        public static final int DETECT_EMPTY   = -9001;  ///< 检测失败
        public static final int DETECT_MIMATCH = -9002;  ///< 检测模型传入错误
    }
    /**
     * 目标检测
     * @param modelPath 检测模型
     * @param image 检测图片
     * @param outInfo [0]检测结果preRatio,[1]ROI 归一化标准差
     * @return 错误码
     */
    public static int detect(String modelPath, String image, String dstImage,float[] outInfo){
        // Chain: this 4-argument form adds "person", the 5-argument form adds debug false, and the
        // 6-argument form calls nativeDetect.
        return detect(modelPath, image, "person",dstImage,outInfo);
    }




    public static int detectCameraDirection(String[] images, FrameExporterSample exporter, CameraDirectionCfg cfg, Transform refrence){
        // True selects the sphere-projection search (nativeDetectCameraDirection2); the default
        // false selects the first variant. cfg must be non-null, and its stabilizer is passed
        // separately as it stands, possibly null since the field has no default.
        if(cfg.sphereDetect){
            return nativeDetectCameraDirection2(images, exporter, cfg , cfg.stabilizer, refrence);
        }else{
            return nativeDetectCameraDirection(images, exporter, cfg , cfg.stabilizer, refrence);
        }

    }

    private static native int nativeTestDetect(String modelPath, String imagePath, String detectName, int detectType, float minScore);



    public static int testDetect(String modelPath, String image, String detectName, int modelType, float minScore){
        // modelType reaches native code as its detectType argument; DetectModelType holds the
        // values.
        return nativeTestDetect(modelPath, image, detectName,modelType, minScore);
    }
    /**
     * 目标检测
     *
     * @param modelPath  检测模型
     * @param image      检测图片
     * @param detectName 检测类别 例如 person
     * @param outInfo    [0]检测结果preRatio,[1]ROI 归一化标准差
     * @return 错误码
     */
    public static int detect(String modelPath, String image, String detectName, String dstImage,float[] outInfo){
        return detect(modelPath,image,detectName, dstImage ,outInfo, false);
    }

    /**
     * 目标检测
     *
     * @param modelPath  检测模型
     * @param image      检测图片
     * @param detectName 检测类别 例如 person
     * @param outInfo    [0]检测结果preRatio,[1]ROI 归一化标准差
     * @param debug      调试信息 默认为false
     * @return 错误码
     */

    private native static int nativeDetect(String modelPath, String image, String detectName, String dstImage,float[] outInfo, boolean debug);

    public static int detect(String modelPath, String image, String detectName, String dstImage,float[] outInfo, boolean debug) {
        return nativeDetect(modelPath, image, detectName, dstImage,outInfo, debug);
    }


    private native static int nativeDetect2(String modelPath, String image, VideoSampleGroup sampleGroup, int modelType,String detectName, String dst,float shortSide, DetectResult result);

    /**
     * 目标检测，使用原生检测方式，输入是原生结构
     *
     * @param modelPath   检测模型
     * @param image       检测图片
     * @param sampleGroup 检测原始数据
     * @param detectName  检测类别 例如 person
     * @param shortSide   缩放短边
     * @param result      检测数据结构
     * @return 错误码
     */
    public static int detect(String modelPath, String image, VideoSampleGroup sampleGroup, int modelType, String detectName, String dst,float shortSide, DetectResult result) {
        // The native code is returned unchanged; shortSide and result are passed through as given.
        return nativeDetect2(modelPath, image, sampleGroup, modelType, detectName, dst,shortSide, result);
    }
    private native static int nativeDetect3(String modelPath, String image, String dst,String detectName,float[] outInfo ,String dstFolderPath);
    public static int detect(String modelPath, String image, String dst,String detectName,float[] outInfo, String localOutputPath){
        // localOutputPath reaches native code as its dstFolderPath argument.
        return nativeDetect3(modelPath, image, dst,detectName,outInfo,localOutputPath);
    }

    private native static int nativeDetectCameraDirection(String[] images, FrameExporterSample exporter, CameraDirectionCfg cfg, Stabilizer stabilizer, Transform refrence);
    private native static int nativeDetectCameraDirection2(String[] images, FrameExporterSample exporter, CameraDirectionCfg cfg, Stabilizer stabilizer, Transform refrence);

    public static final class DetectResult {

        /**
         * Null until setDetectObjects is called.
         */
        private DetectObject[] mDetectObjects;

        public DetectObject[] getDetectObjects() {
            return mDetectObjects;
        }

        public void setDetectObjects(DetectObject[] detectObjects) {
            mDetectObjects = detectObjects;
        }

        public static final class DetectObject {

            private String detectName;
            private double[] detectRects;
            private float confidence;

            public float getConfidence() {
                return confidence;
            }

            public String getDetectName() {
                return detectName;
            }

            public double[] getDetectRects() {
                return detectRects;
            }

            public void printInfo(){
                // Reads indices 0 to 3, so detectRects needs at least four entries; a null or
                // shorter array throws here. Logs under the outer class TAG.
                Log.i(TAG, " detectName " + detectName + " rect (" + detectRects[0] + "," + detectRects[1] + "," + detectRects[2]
                        + "," + detectRects[3] + ") confidence " + confidence);
            }

            public void setConfidence(float confidence) {
                this.confidence = confidence;
            }

            public void setDetectName(String detectName) {
                this.detectName = detectName;
            }

            public void setDetectRects(double[] detectRects) {
                this.detectRects = detectRects;
            }
        }
    }


}
