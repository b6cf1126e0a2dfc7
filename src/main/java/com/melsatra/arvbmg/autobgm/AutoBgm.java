/*
 * Wraps a native AutoBgm object whose pointer is cached by the BMGNativeObjectRef base class. The
 * constructor creates or adopts that pointer, and init hands an AutoBgmCfg and its stabilizer to
 * native code. runAutoBgm passes an array of exported frame samples and an AutoBgmResult to native
 * code, which returns an int status. release frees the native side and sets mRelease, so finalize
 * only releases objects the caller never released.
 */
package com.melsatra.arvbmg.autobgm;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

public class AutoBgm extends BMGNativeObjectRef {
    /**
     * Set only by release(); finalize reads it to skip a second native release during garbage
     * collection.
     */
    private boolean mRelease = false;

    /**
     * Cache native object pointer from BMGCPP.
     *
     * @param nativeObjRef
     */
    public AutoBgm(long nativeObjRef) {
        super(nativeObjRef, "AutoBgm");
    }

    /**
     * Creates a new native instance through the static factory and passes its pointer to the
     * caching constructor.
     */
    public AutoBgm() {
        this(nativeCreateAutoBgm());
    }

    /**
     * Fallback cleanup: calls release() only when the caller has not, then runs the base
     * finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        if (!mRelease) {
            release();
        }
        super.finalize();
    }

    /**
     * The stabilizer travels both inside config and as a separate argument. A null config throws
     * NullPointerException before the native call. Unless changed, width and height are 640 and
     * engineType is MNN.
     */
    public int init(AutoBgmCfg config) {
        return nativeInitAutoBgm(config, config.stabilizer);
    }

    public void release() {
        nativeRelease();
        mRelease = true;
    }

    /**
     * result is filled by the native side, and the returned int is its status code.
     */
    public int runAutoBgm(FrameExporterSample[] samples, AutoBgmResult result) {
        return nativeRunAutoBgm(samples, result);
    }

    private static native long nativeCreateAutoBgm();

    private native void nativeRelease();

    /**
     * init 接口
     *
     * @param config     模型配置信息
     * @param stabilizer
     * @return
     */
    private native int nativeInitAutoBgm(AutoBgmCfg config, Stabilizer stabilizer);

    /**
     * @param samples 图片列表
     * @param result  分类结果
     * @return
     */
    private native int nativeRunAutoBgm(FrameExporterSample[] samples, AutoBgmResult result);

    public static final class AutoBgmCfg {
        public String modelPath;
        public String cacheDir;
        public int width = 640;
        public int height = 640;
        //推理过程中使用的加速引擎：目前支持 AUTO/MNN， 具体参考 AutoBgmEngineType 枚举值说明
        public int engineType = AutoBgmEngineType.MNN;
        //是否调试模式
        public boolean debug = false;
        public String offset;
        public Stabilizer stabilizer;
        public boolean flowState = false;
    }

    /**
     * SUCCESS is 0 and every failure code is negative, so a status below zero means failure.
     */
    public static final class AutoBgmErrorCode {
        public static final int SUCCESS = 0;   //成功
        public static final int ERROR_CONFIG_CLS = -1001; // 配置类型错误
        public static final int ERROR_AUTOBMG_EMPTY = -1002;   //BMGAutoBgm创建失败
        public static final int ERROR_IMAGES_EMPTY = -1003;   //获取有效图片失败
        public static final int ERROR_RENDER_MAT = -1004;   // 图片渲染失败
        public static final int ERROR_INIT = -1010;   // 初始化失败
        public static final int ERROR_GETRESULT = -1011;   // 返回失败
        public static final int ERROR_OBJECT_EMPTY = -1012;   // 对象为空
    }

    // 加速引擎类型: AUTO(自动加速)
    public static final class AutoBgmEngineType {
        //自动加速
        public static final int AUTO = 0;
        //mnn
        public static final int MNN = 1;
    }

    // 算法全局分类结果 必须和C++侧保持一致
    public static final class ClassificationResult {
        public float confidence;
        public String name;
        public boolean binaryFlag;

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBinaryFlag(boolean binaryFlag) {
            this.binaryFlag = binaryFlag;
        }

        @Override
        public String toString() {
            return "ClassificationResult{confidence=" + this.confidence + ", name='" + this.name + '\'' + ", binaryFlag=" + this.binaryFlag + '}';
        }
    }

    /**
     * results stays null until it is assigned directly or through setResults.
     */
    public static final class AutoBgmResult {
        public ClassificationResult[] results;

        public void setResults(ClassificationResult[] results) {
            this.results = results;
        }
    }
}
