/*
 * Java wrapper around a native person detector. The public constructor creates the native object
 * and passes its handle to BMGNativeObjectRef under the tag PersonDetect. Each public method
 * forwards to a native method on the same instance. init, enableDebug, detectMaxPerson and release
 * all act on this one object. detectMaxPerson takes a frame sample and a DetectResult holder.
 */
package com.melsatra.arvbmg.longtracker;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;
import com.melsatra.graphicpath.render.util.Stabilizer;

import java.util.Arrays;

public class PersonDetect extends BMGNativeObjectRef {

    public static class DetectResult {

        public double[] quats;

        public DetectResult() {

        }

        /**
         * Stores the array reference as given.
         */
        public void setQuats(double[] quats) {
            this.quats = quats;
        }

        @Override
        public String toString() {
            return "DetectResult{" +
                    "quats=" + Arrays.toString(quats) +
                    '}';
        }
    }

    public PersonDetect() {
        // The native object is created first, and its handle is then chained to the private
        // constructor.
        this(nativeCreatePersonDetect());
    }

    public int init(String[] modelPaths, String namesPath, String cfgPath, Stabilizer stabilizer) {
        // The argument order differs from the native signature: cfgPath is passed after
        // stabilizer.
        return nativeInit(modelPaths, namesPath, stabilizer, cfgPath);
    }

    public void enableDebug(String debugPath) {
        nativeEnableDebug(debugPath);
    }

    public int detectMaxPerson(FrameExporterSample yuvSample, DetectResult detectResult) {
        // Returns the native int status unchanged.
        return nativeDetectMaxPerson(yuvSample, detectResult);
    }

    public void release() {
        nativeRelease();
    }

    private PersonDetect(long nehandle) {
        super(nehandle, "PersonDetect");
    }

    private static native long nativeCreatePersonDetect();

    private native int nativeInit(String[] modelPaths, String namesPath, Stabilizer stabilizer, String cfgPath);

    private native void nativeEnableDebug(String debugPath);

    private native int nativeDetectMaxPerson(FrameExporterSample yuvSample, DetectResult detectResult);

    private native void nativeRelease();
}
