/*
 * Carries exposure settings reported by the camera: the current function mode plus separate ISO,
 * program and shutter-speed values for still capture and for video capture. Fields and setters are
 * private, so other code reads the values only through the public getters. Both the still group
 * and the video group are held at once, whatever the current function mode is.
 */
package com.melsatra.onecamera.cameranotification;

/**
 * 关于拍摄参数的回调
 */
public class NotifyExposureUpdate {
    private int function_mode;//拍摄模式比如图片或者视频
    private int still_exposure_option_iso;//拍图的时候的ISO
    /**
     * The program is an integer code whose values are not interpreted here.
     */
    private int still_exposure_option_program;
    /**
     * Shutter speed is a double, so fractional values such as 0.5 are kept without rounding.
     */
    private double still_exposure_option_shutter_speed;//拍图的时候的快门
    private int video_exposure_option_iso;//拍视频的时候的ISO
    private int video_exposure_option_program;
    private double video_exposure_option_shutter_speed;//拍视频的时候的快门

    private void setFunctionMode(int function_mode) {
        this.function_mode = function_mode;
    }

    private void setStillExposureOptionISO(int still_exposure_option_iso) {
        this.still_exposure_option_iso = still_exposure_option_iso;
    }

    private void setStillExposureOptionProgram(int still_exposure_option_program) {
        this.still_exposure_option_program = still_exposure_option_program;
    }

    private void setStillExposureOptionShutter(double still_exposure_option_shutter_speed) {
        this.still_exposure_option_shutter_speed = still_exposure_option_shutter_speed;
    }

    private void setVideoExposureOptionISO(int video_exposure_option_iso) {
        this.video_exposure_option_iso = video_exposure_option_iso;
    }

    private void setVideoExposureOptionProgram(int video_exposure_option_program) {
        this.video_exposure_option_program = video_exposure_option_program;
    }

    private void setVideoExposureOptionShutter(double video_exposure_option_shutter_speed) {
        this.video_exposure_option_shutter_speed = video_exposure_option_shutter_speed;
    }

    /**
     * Every value stays 0 (0.0 for the shutter speeds) until the matching private setter runs.
     */
    public int getFunctionMode() {
        return function_mode;
    }

    public int getStillExposureOptionISO() {
        return still_exposure_option_iso;
    }

    public int getStillExposureOptionProgram() {
        return still_exposure_option_program;
    }

    public double getStillExposureOptionShutter() {
        return still_exposure_option_shutter_speed;
    }

    public int getVideoExposureOptionISO() {
        return video_exposure_option_iso;
    }

    public int getVideoExposureOptionProgram() {
        return video_exposure_option_program;
    }

    public double getVideoExposureOptionShutter() {
        return video_exposure_option_shutter_speed;
    }
}
