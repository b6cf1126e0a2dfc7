/*
 * Pairs the id a file was fetched by with every byte read for it; both are stored as given.
 */
package com.torritec.sdk.camera360.v2.network;

/** A file downloaded from the camera. */
public class ImageData {
    private final String fileId;
    private final byte[] rawData;

    public ImageData(String fileId, byte[] rawData) {
        this.fileId = fileId;
        this.rawData = rawData;
    }

    public String getFileId() {
        return fileId;
    }

    public byte[] getRawData() {
        return rawData;
    }
}
