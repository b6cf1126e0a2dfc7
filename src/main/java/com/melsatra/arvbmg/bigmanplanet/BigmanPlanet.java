/*
 * Thin wrapper over a native take-off detector in which each public method forwards directly to a
 * native counterpart. The no-argument constructor creates the native object; initConfig hands over
 * the config and its urls array, processFrame feeds frame samples, and takeOffDetect and
 * getTakeOffResult return native-built results.
 */
package com.melsatra.arvbmg.bigmanplanet;

import com.melsatra.arvbmg.exporter.FrameExporterSample;
import com.melsatra.arvbmg.jumpplanet.JumpTrimInfo;
import com.melsatra.arvbmg.render.rendermodel.BMGNativeObjectRef;

public class BigmanPlanet extends BMGNativeObjectRef {

    private BigmanPlanet(long nativeRef) {
        super(nativeRef, "BigmanPlanet");
    }

    public BigmanPlanet() {
        this(nativeCreateBigmanPlanet());
    }

    public boolean initConfig(BigmanPlanetConfig config) {
        // config.urls is read here, so a null config throws before the native call.
        return nativeInitConfig(config, config.urls);
    }

    public boolean processFrame(FrameExporterSample sample) {
        return nativeProcessFrame(sample);
    }

    public JumpTrimInfo takeOffDetect(){
        return nativeTakeOffDetect();
    }

    /**
     * startTime and endTime are passed to native parameters named startFrameIndex and
     * endFrameIndex.
     */
    public BigmanPlanetResult getTakeOffResult(long startTime, long endTime){
        return nativeGetTakeOffResult(startTime, endTime);
    }

    public void setDebug(boolean debug){
        nativeSetDebug(debug);
    }

    public void release(){
        nativeRelease();
    }

    private static native long nativeCreateBigmanPlanet();

    private native boolean nativeInitConfig(BigmanPlanetConfig config, String[] urls);

    private native boolean nativeProcessFrame(FrameExporterSample sample);

    private native JumpTrimInfo nativeTakeOffDetect();

    private native BigmanPlanetResult nativeGetTakeOffResult(long startFrameIndex, long endFrameIndex);

    private native void nativeSetDebug(boolean isDebug);

    private native void nativeRelease();
}
