/*
 * Carries one chunk of preview stream data with its timestamp; the valid bytes run from
 * data[offset] up to, but not including, data[offset + size].
 */
package com.melsatra.sdkcamera.camera.preview;

/**
 * 预览码流数据
 */
public class VideoData {

    public long timestamp;
    public byte[] data;
    public int offset;
    public int size;
    public VideoData(long timestamp, byte[] data, int offset, int size) {
        this.timestamp = timestamp;
        this.data = data;
        this.offset = offset;
        this.size = size;
    }
}
