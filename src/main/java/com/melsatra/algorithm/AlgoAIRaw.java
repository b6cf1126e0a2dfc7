/*
 * Wraps a native raw-processing routine that takes a DNG path, a JPEG path and the options
 * gathered in AIRawParam. The static block loads the native libraries before any native method
 * here can run. startAIRaw is static and needs no instance, while startAIRaw2 and cancel act on an
 * instance whose native object the no-argument constructor creates. Both run methods return int
 * codes that match AlgoAIRawErrorCode.
 */
package com.melsatra.algorithm;

import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

public class AlgoAIRaw extends BMGNativeObjectRef {
    static {
        ARVBMGLibsLoader.load();
    }

    /**
     * Return codes of the run methods: 0 is success, and every failure lies in the -8000 to -8011
     * band, with -8000 reporting a cancelled run.
     */
    public static final class AlgoAIRawErrorCode{
        public static final int SUCCESS = 0;
        public static final int CANCEL_SUCCESS = -8000;
        public static final int ERROR_READ_DNG = -8001;
        public static final int ERROR_GET_DNG_PARAM = -8002;
        public static final int ERROR_GET_RUN_DENOISE = -8003;
        public static final int ERROR_WRITE_DNG = -8004;
        public static final int ERROR_LOAD_LUT_FILE = -8005;
        public static final int ERROR_DNG_PARAM_NO_OFFSET = -8006;
        public static final int ERROR_WRITE_JPG = -8007;
        public static final int ERROR_CREATE_AI_DENOISE = -8008;
        public static final int ERROR_OPEN_AI_DENOISE = -8009;
        public static final int ERROR_DEFECT_ISP = -8010;
        public static final int ERROR_RAWCHROMATIC_ISP = -8011;
    }

    public AlgoAIRaw(){
        super(createNativeWrap(),"AlgoAIRaw");
    }

    /**
     * Unless a caller sets them, computeType reaches native code as -1 and verbose as false, and
     * the string fields stay null.
     */
    public static final class AIRawParam{
        public String rawDenoiseMNNPath;
        public String lutPath;
        public String outputDNGUrl;
        public boolean verbose = false;
        public int computeType = -1;
    }
    /**
     * Unpacks mParam into separate arguments, so a null mParam throws NullPointerException before
     * native code is reached.
     */
    public static int startAIRaw(String dngPath, String jpgPath, AIRawParam mParam){
        return nativeStartAIRaw(dngPath, jpgPath, mParam.rawDenoiseMNNPath,
                mParam.lutPath, mParam.outputDNGUrl, mParam.computeType, mParam.verbose);
    }
    public void cancel(){
        nativeCancel();
    }
    public int startAIRaw2(String dngPath, String jpgPath, AIRawParam mParam){
        return nativeStartAIRaw2(dngPath, jpgPath, mParam.rawDenoiseMNNPath,
                mParam.lutPath, mParam.outputDNGUrl, mParam.computeType, mParam.verbose);
    }

    private native int nativeStartAIRaw2(String dngPath, String jpgPath, String rawDenoiseMNNPath, String lutPath, String outputDNGUrl, int computeType, boolean verbose);
    private static native int nativeStartAIRaw(String dngPath, String jpgPath, String rawDenoiseMNNPath, String lutPath, String outputDNGUrl, int computeType, boolean verbose);
    private native void nativeCancel();

    /**
     * Wraps a native handle that already exists instead of creating a new one.
     */
    public AlgoAIRaw(long nativeObj){
        super(nativeObj,"AlgoAIRaw");
    }
    private static native long createNativeWrap();
}
