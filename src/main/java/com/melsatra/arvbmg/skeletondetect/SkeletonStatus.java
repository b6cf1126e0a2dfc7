/*
 * Integer movement status codes from 0 to 2.
 */
package com.melsatra.arvbmg.skeletondetect;

public class SkeletonStatus {
    public static final int FORWRAD = 0;//正向只往前走
    public static final int STATIC = 1;//静止
    public static final int BACKWARD = 2;//只往后走
}
