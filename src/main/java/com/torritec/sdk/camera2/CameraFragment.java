/*
 * Defines the contract for a camera component hosted in an AndroidX Fragment. A host installs a
 * Callback, can pass a map of preferred camera ids, and asks the component to open a camera by id.
 * From then on the Callback hears about camera readiness, capture and fragment state, live sensor
 * values, the finished media file, errors, log text and the list of cameras.
 */
package com.torritec.sdk.camera2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface CameraFragment {

    interface Callback {
        void onCameraReady(@Nullable String cameraId, boolean needRotation);

        void onCapturePause();

        void onCaptureResume();

        void onCaptureStart();

        void onCaptureStop();

        void onError(@NonNull Throwable throwable);

        void onFocusDiopterUpdated(float focusDiopter);

        void onFragmentPause();

        void onFragmentResume();

        void onIsoUpdated(int iso);

        void onMediaReady(@NonNull File videoFile);

        void onSensorValuesValid();

        void onShutterSpeedUpdated(long shutterSpeed);

        void onTextureAvailable(int width, int height);

        void onWhiteBalanceTempUpdated(int whiteBalanceTemp);

        void onZoomLevelUpdated(float newZoomLevel);

        void log(@NonNull String msg);

        void onCameraList(List<CameraInfo> cameraInfoList);
    }

    @NonNull
    Fragment getFragment();

    void openCamera(@NonNull String cameraId);

    void setCallback(@NonNull Callback cb);

    void setPreferredDeviceCameras(@NonNull Map<String, String> preferredCameraIds);
}
