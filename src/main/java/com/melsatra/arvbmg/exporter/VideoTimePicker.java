/*
 * Passes a clip's source URL, source time range and speed segments to native time calculations,
 * flattening ExporterTimeScale objects into parallel arrays first. The static initializer loads
 * the native libraries before any native method can run. calculateVideoTime returns the native
 * result as a raw double array. calculateVideoTime2 also takes an output frame rate and returns an
 * ExportVideoTimeSequence built by native code.
 */
package com.melsatra.arvbmg.exporter;

import com.melsatra.arvbmg.util.ARVBMGLibsLoader;

import java.util.Arrays;

public class VideoTimePicker {
    static {
        // Runs when the class is initialized, so the libraries are loaded before either static
        // method reaches a native call.
        ARVBMGLibsLoader.load();
    }

    /**
     * Flattens timeScales into four parallel arrays indexed alike. With two scales, index 0 of
     * sTArr, eTArr, fArr and rPArr holds the first scale's start, end, factor and repeatToFps, and
     * index 1 holds the second scale's. A null timeScales gives zero-length arrays rather than an
     * error, but a null element throws NullPointerException.
     */
    public static double[] calculateVideoTime(String url, double srcStartMs, double srcEndTimeMs, ExporterClip.ExporterTimeScale[] timeScales) {

        double[] sTArr = new double[timeScales == null ? 0 : timeScales.length];
        double[] eTArr = new double[sTArr.length];
        double[] fArr = new double[sTArr.length];
        double[] rPArr = new double[sTArr.length];
        for (int i = 0; i < sTArr.length; i++) {
            ExporterClip.ExporterTimeScale scale = timeScales[i];
            sTArr[i] = scale.startTimeMs;
            eTArr[i] = scale.endTimeMs;
            fArr[i] = scale.factor;
            rPArr[i] = scale.repeatToFps;
        }
        // A zero-filled int array of the same length, passed to native code with the four value
        // arrays.
        int[] si = new int[sTArr.length];
        return nativeCalculateVideoTime(url, srcStartMs, srcEndTimeMs, sTArr, eTArr, fArr, rPArr, si);
    }

    /**
     * Holder for the three arrays returned through nativeCalculateVideoTime2; the setters store
     * the given array references as they are.
     */
    public static class ExportVideoTimeSequence {
        private double[] clipSrcTimeMsList;
        private int[] segmentIndexList;
        private double[] segmentSrcTimeMsList;

        public double[] getClipSrcTimeMsList() {
            return clipSrcTimeMsList;
        }

        public int[] getSegmentIndexList() {
            return segmentIndexList;
        }

        public double[] getSegmentSrcTimeMsList() {
            return segmentSrcTimeMsList;
        }

        public void setClipSrcTimeMsList(double[] clipSrcTimeMsList) {
            this.clipSrcTimeMsList = clipSrcTimeMsList;
        }

        public void setSegmentIndexList(int[] segmentIndexList) {
            this.segmentIndexList = segmentIndexList;
        }

        public void setSegmentSrcTimeMsList(double[] segmentSrcTimeMsList) {
            this.segmentSrcTimeMsList = segmentSrcTimeMsList;
        }

        @Override
        public String toString() {
            // A null clipSrcTimeMsList prints length 0, and Arrays.toString prints "null" for any
            // null array.
            return "ExportVideoTimeSequence " +
                    "length(" + (clipSrcTimeMsList != null ? clipSrcTimeMsList.length : 0) + "): " + Arrays.toString(clipSrcTimeMsList) + " "+
                    Arrays.toString(segmentIndexList) + " " + Arrays.toString(segmentSrcTimeMsList);
        }
    }

    /**
     * Uses the same flattening and zero-filled index array as calculateVideoTime and passes
     * outputFps through to native code.
     */
    public static ExportVideoTimeSequence calculateVideoTime2(String url, double srcStartMs, double srcEndTimeMs, double outputFps, ExporterClip.ExporterTimeScale[] timeScales) {

        double[] sTArr = new double[timeScales == null ? 0 : timeScales.length];
        double[] eTArr = new double[sTArr.length];
        double[] fArr = new double[sTArr.length];
        double[] rPArr = new double[sTArr.length];
        for (int i = 0; i < sTArr.length; i++) {
            ExporterClip.ExporterTimeScale scale = timeScales[i];
            sTArr[i] = scale.startTimeMs;
            eTArr[i] = scale.endTimeMs;
            fArr[i] = scale.factor;
            rPArr[i] = scale.repeatToFps;
        }
        int[] si = new int[sTArr.length];
        return nativeCalculateVideoTime2(url, srcStartMs, srcEndTimeMs, outputFps, sTArr, eTArr, fArr, rPArr, si);
    }


    private static native double[] nativeCalculateVideoTime(String url, double srcStartMs, double srcEndTimeMs, double[] sTArr, double[] eTArr, double[] fArr, double[] rPArr, int[] si);

    private static native ExportVideoTimeSequence nativeCalculateVideoTime2(String url, double srcStartMs, double srcEndTimeMs, double outputFps, double[] sTArr, double[] eTArr, double[] fArr, double[] rPArr, int[] si);

}
