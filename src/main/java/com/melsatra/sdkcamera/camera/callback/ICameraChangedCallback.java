package com.melsatra.sdkcamera.camera.callback;

/**
 * Every method has an empty default, so an implementer overrides only the events it needs.
 */
public interface ICameraChangedCallback {

    /**
     * @param opened 相机启动预览
     */
    default void onCameraStatusChanged(boolean opened) {

    }

    /**
     * @param level:    电池电压百分比值
     * @param charging: 是否正在充电
     */
    default void onCameraBatteryUpdate(int level, boolean charging) {

    }

    /**
     * 电池电量过低
     */
    default void onCameraBatteryLow() {

    }

    /**
     * @param inserted true，SD卡已插入
     *                 false，没插SD卡或者SD卡已弹出
     */
    default void onCameraSDCardStateChanged(boolean inserted) {

    }

    /**
     * @param free  剩余空间
     * @param total 总空间
     */
    default void onCameraStorageChanged(long free, long total) {

    }

    /**
     * The mode is passed on as a raw int with no mapping in this interface.
     */
    default void onCameraSensorModeChanged(int mode) {

    }

    default void onCameraConnectError(int errorCode) {

    }
}
