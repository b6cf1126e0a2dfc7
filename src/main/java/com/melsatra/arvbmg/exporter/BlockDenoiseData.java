/*
 * Plain data holder for block denoise settings: source-time/ISO pairs, ISO-keyed mappings that
 * give a reference-frame count and a local luminance-change threshold, and one firmware timestamp
 * per frame. All fields are public and mutable, and nothing here checks array lengths or ordering.
 */
package com.melsatra.arvbmg.exporter;

import java.util.Arrays;

public class BlockDenoiseData {
    public static class SrcTimeMsISOPair {
        /**
         * The no-arg constructor leaves both fields at 0.0, so callers using it must assign them
         * afterwards.
         */
        public SrcTimeMsISOPair() {
        }

        public double srcTimeMs;
        public double iso;

        public SrcTimeMsISOPair(double srcTimeMs, double iso) {
            this.srcTimeMs = srcTimeMs;
            this.iso = iso;
        }

        @Override
        public String toString() {
            return "SrcTimeMsISOPair{" +
                    "srcTimeMs=" + srcTimeMs +
                    ", iso=" + iso +
                    '}';
        }
    }

    public static class BlockDenoiseParamMapping {
        public BlockDenoiseParamMapping() {
        }

        // iso
        public double iso;

        // 参考帧数量
        public int refCount;

        // 局部亮度变化的阈值
        public int thresholdLum;

        public BlockDenoiseParamMapping(double iso, int refCount, int thresholdLum) {
            this.iso = iso;
            this.refCount = refCount;
            this.thresholdLum = thresholdLum;
        }

        @Override
        public String toString() {
            return "BlockDenoiseParamMapping{" +
                    "iso=" + iso +
                    ", refCount=" + refCount +
                    ", thresholdLum=" + thresholdLum +
                    '}';
        }
    }

    public SrcTimeMsISOPair[] srcTimeMsISOPairs;
    public BlockDenoiseParamMapping[] blockDenoiseParamMappings;
    // 每帧的固件时间戳
    public double[] firmwareFramePts;

    @Override
    public String toString() {
        // Null arrays print as "null". Arrays.toString also returns "null" for a null mappings
        // array, so printing a partly filled instance does not throw.
        return "BlockDenoiseData{" +
                "srcTimeMsISOPairs=" + (srcTimeMsISOPairs == null ? "null" : Arrays.toString(srcTimeMsISOPairs)) +
                ", blockDenoiseParamMappings=" + Arrays.toString(blockDenoiseParamMappings)+
                ", firmwareFramePts=" +(firmwareFramePts == null ? "null" : Arrays.toString(firmwareFramePts)) +
                '}';
    }
}
