/*
 * skeletonType defaults to SkeletonType.walk, which is 0.
 */
package com.melsatra.arvbmg.skeletondetect;

public class SkeletonDetectInfo {
    public int skeletonType = SkeletonType.walk;
    public int shift;

    public static class SkeletonType {
        public static int walk = 0;//走
        public static int stand = 1;//站
    }
}
