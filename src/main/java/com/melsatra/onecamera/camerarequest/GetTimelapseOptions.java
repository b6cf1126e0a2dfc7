/*
 * Carries the one timelapse mode number that an options request names.
 */
package com.melsatra.onecamera.camerarequest;

/**
 * 请求属性：延时摄影模式
 */
public class GetTimelapseOptions {
    public int mode;
}
