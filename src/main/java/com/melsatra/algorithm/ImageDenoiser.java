/*
 * Exposes native image denoising through two static calls: one denoises an image file at a source
 * path into a destination path, the other denoises a video frame taken from an exporter sample.
 * Both take an ImageDenoiserConfig (engine, model path, camera type, size, ISO) and return the
 * native int code unchanged; ErrorCode lists the known values. The static block loads the native
 * libraries when the class initializes, before either call can reach native code.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.previewer.ClipRenderInfo;
import com.melsatra.arvbmg.util.ARVBMGLibsLoader;
import com.melsatra.graphicpath.render.util.Stabilizer;

/**
 * 图像降噪
 */
public class ImageDenoiser {

    static {
        // Runs once at class initialization so the native methods below are bound before first
        // use.
        ARVBMGLibsLoader.load();
    }


    public static class CameraType {
        public static final int LEICA = 0;//徕卡镜头升级版本
        public static final int WIDE = 1;//原广角
        public static final int PANORAMA = 2;//360全景摄像头
        public static final int SNAPSHOT = 3;//普通相机
        public static final int PICSNAPSHOT = 4;//父图抽图 原广角
    }

    public static class AIEnginType {
        public static final int COREML = 0;
        public static final int MNN = 1;
        public static final int TENSORRT = 2;
        public static final int NCNN = 3;
    }

    public static class ErrorCode {
        public static final int SUCCESS = 0;
        /**
         * The only positive code listed; the other failure codes are negative.
         */
        public static final int INVALID_DATA_TYPE = 5;              ///< 无效的数据类型
        public static final int CONFIG_CLS_NULL = -501;             ///< config,cls初始化失败
        public static final int MODEL_EMPTH = -502;                    ///< 模型不存在
        public static final int INPUT_EMPTY = -503;                 ///< 输入帧为空
        public static final int OUTPUT_EMPTY = -504;                ///< 输出帧为空
        public static final int FRAMETOMAT_FAIL = -514;
    }

    public static class ImageDenoiserConfig {
        /**
         * MNN engine and ISO 500 apply unless the caller overwrites them; modelPath stays null
         * until set.
         */
        public int enginType = AIEnginType.MNN;
        public String modelPath;
        public int cameraType;
        public int width;
        public int height;
        public int iso = 500;
    }

    private native static int nativeDenoise(ImageDenoiserConfig cfg, String src,String dst);

    private native static int nativeDenoiseVideoImage(ImageDenoiserConfig cfg, int imageLayout, String offset, Stabilizer stabilizer, FrameExporterSample sample, String dst);

    public static int denoise(ImageDenoiserConfig cfg, String src,String dst) {
        return nativeDenoise(cfg,src,dst);
    }

    public static int denoiseVideoImage(ImageDenoiserConfig cfg, ClipRenderInfo clipRenderInfo, FrameExporterSample sample, String dst){
        // Unpacks layout, offset and stabilizer from the render info so native code gets plain
        // values; a null clipRenderInfo throws NullPointerException here, before any native call.
        return  nativeDenoiseVideoImage(cfg,clipRenderInfo.getImageLayout(),clipRenderInfo.getOffset(),clipRenderInfo.getStabilizer(),sample,dst);
    }
}
