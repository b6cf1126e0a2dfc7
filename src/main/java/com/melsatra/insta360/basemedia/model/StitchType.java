/*
 * Integer codes for stitching modes; declaration order differs from value order, since dynamic is
 * 1 and optical flow is 2.
 */
package com.melsatra.insta360.basemedia.model;

public class StitchType {

    /**
     * 普通拼接
     */
    public static int STITCH_TYPE_NORMAL = 0;
    /**
     * 光流特效拼接
     */
    public static int STITCH_TYPE_OPTICAL_FLOW = 2;
    /**
     * 动态拼接
     */
    public static int STITCH_TYPE_DYNAMIC = 1;
}
