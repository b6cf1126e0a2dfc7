package com.torritec.sdk.camera360.v2.network;

/** Progress of a file download from the camera. */
public interface HttpDownloadListener {
    void onTotalSize(long totalSize);

    void onDataReceived(int bytesCount);
}
