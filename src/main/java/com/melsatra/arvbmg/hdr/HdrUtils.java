/*
 * Static entry point that passes an input path, output path, model file and names file to a native
 * hdr routine and returns its boolean result.
 */
package com.melsatra.arvbmg.hdr;

public class HdrUtils {

    public static boolean doHdr(String inputPath, String outputPath, String modelPath, String namesPath) {
        // The four-argument form always passes forceNet as false.
        return doHdr(inputPath, outputPath, modelPath, namesPath, false);
    }

    public static boolean doHdr(String inputPath, String outputPath, String modelPath, String namesPath, boolean forceNet) {
        return hdr(inputPath, outputPath, modelPath, namesPath, forceNet);
    }

    private static native boolean hdr(String inputPath, String outputPath, String modelPath, String namesPath, boolean forceNet);
}
