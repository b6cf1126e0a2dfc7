/*
 * Describes a photo file by its size in bytes, a thumbnail byte array and a URI string.
 */
package com.melsatra.onecamera.cameranotification;

public class Photo {
    public long file_size; // bytes
    public byte[] s_thumbnail;

    public String uri;

    private void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    private void setS_thumbnail(byte[] s_thumbnail) {
        this.s_thumbnail = s_thumbnail;
    }

    private void setUri(String uri) {
        this.uri = uri;
    }

}
