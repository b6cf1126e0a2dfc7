/*
 * Preview listener for state changes (opening, opened, idle, error) and for video, gyro and
 * exposure data; every method has an empty default, so implementers override only the events they
 * use.
 */
package com.melsatra.sdkcamera.camera.callback;

import com.melsatra.sdkcamera.camera.preview.ExposureData;
import com.melsatra.sdkcamera.camera.preview.GyroData;
import com.melsatra.sdkcamera.camera.preview.VideoData;

import java.util.List;

public interface IPreviewStatusListener {

    default void onOpening() {

    }

    default void onOpened() {

    }

    default void onIdle() {

    }

    default void onError() {

    }

    default void onVideoData(VideoData videoData) {

    }

    default void onGyroData(List<GyroData> gyroDataList) {

    }

    default void onExposureData(ExposureData exposureData) {

    }

}
