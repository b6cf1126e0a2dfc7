/*
 * One list entry: the id used to fetch or delete the file, its name, and its size, which reads as
 * 0 when the list answer omits it.
 */
package com.torritec.sdk.camera360.v2.network;

/** One entry of the camera's image list. */
public class ImageInfo {
    private final String fileId;
    private final String fileName;
    private final long fileSize;

    public ImageInfo(String fileId, String fileName, long fileSize) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
