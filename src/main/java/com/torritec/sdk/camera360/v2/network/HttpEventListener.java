package com.torritec.sdk.camera360.v2.network;

/** Progress of a camera command that runs on the camera (OSC "inProgress" commands). */
public interface HttpEventListener {
    void onCheckStatus(boolean isProcessing);

    void onObjectChanged(String latestCapturedFileId, String[] fileGroup);

    void onCompleted();

    void onError(String errorMessage);
}
