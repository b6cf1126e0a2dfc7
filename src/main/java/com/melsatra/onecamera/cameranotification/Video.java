/*
 * Describes a video file by its size in bytes, its duration in whole seconds and its URI.
 */
package com.melsatra.onecamera.cameranotification;

/**
 * 视频文件信息
 */
public class Video {
    public long file_size; // bytes
    public int total_time; // s
    public String uri;


    private void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    private void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    private void setUri(String uri) {
        this.uri = uri;
    }

}
