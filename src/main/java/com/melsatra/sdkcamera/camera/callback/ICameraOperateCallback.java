/*
 * Reports an operation's outcome as success, failure or a camera connection error.
 */
package com.melsatra.sdkcamera.camera.callback;

public interface ICameraOperateCallback {

    /**
     * 方法执行回调
     */
    void onSuccessful();

    void onFailed();

    void onCameraConnectError();

}
