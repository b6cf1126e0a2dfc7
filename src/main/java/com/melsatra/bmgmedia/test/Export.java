/*
 * Static native export call used for testing, with native libraries loaded once at class
 * initialization.
 */
package com.melsatra.bmgmedia.test;

import com.melsatra.bmgmedia.NativeLibsLoader;

public class Export {

    static {
        // Without this load, exportFile would throw UnsatisfiedLinkError, since its body lives
        // only in native code.
        NativeLibsLoader.load();
    }

    /**
     * @param input           input path
     * @param output          output path
     */
    public static native void exportFile(int videoCodec, int videoWidth, int videoHeight, double videoFps, boolean withAudio, boolean useHardware, boolean debugFrame, String input, long trimDurationUs, String output, String fileNameSuffix);

}
