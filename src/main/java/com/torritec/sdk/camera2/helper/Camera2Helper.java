/*
 * Abstracts finding back-facing cameras as CameraInfo entries, plus picking a main camera and the
 * widest-view camera.
 */
package com.torritec.sdk.camera2.helper;

import android.hardware.camera2.CameraAccessException;

import com.torritec.sdk.camera2.CameraInfo;

import java.util.List;

public interface Camera2Helper {
    List<CameraInfo> getBackFacingCamerasList();

    CameraInfo getMainCamera() throws CameraAccessException;

    CameraInfo getMaxFovCamera() throws CameraAccessException;
}
