/*
 * Integer mode codes from 0 to 8 with no gaps.
 */
package com.melsatra.arvbmg.skeletondetect;

public class SkeletonMode {
    //划入划出五个方向
    public final static  int LEFT = 0;
    public final static  int FRONT = 1;
    public final static  int BACK = 2;
    public final static  int RIGHT = 3;
    public final static  int FOOT = 4;

    /**
     * Codes 5 to 8 follow directly after the five direction codes.
     */
    public final static  int KNEE = 5;
    public final static  int FOOT_TO_HIP = 6;
    public final static  int FOOT_NOCYCLE = 7;

    public final static  int SPIN = 8;
}
