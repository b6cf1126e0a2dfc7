/*
 * Runs one firmware upgrade at a time on the primary active camera and reports how it ends.
 * startUpgrade rejects a request through the caller's listener when a task is already held, no
 * camera is found, or the battery is low; otherwise it starts a FirmwareUploadTask whose listener
 * is a wrapper. The wrapper reposts each callback to the main looper and clears upgradeTask on
 * failure, cancel or success, which is what turns isUpgrading false again.
 */
package com.melsatra.sdkcamera.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.insta360.basecamera.log.CameraLogger;

import java.io.File;
import java.util.UUID;

import app.firmware.upload.FirmwareUploadTask;

public class FwUpgradeManager {

    public static final CameraLogger LOG = CameraLogger.getLogger(FwUpgradeManager.class);

    // 单例
    public static FwUpgradeManager getInstance() {
        // Holder idiom: INSTANCE is built on first access to SingletonHolder, and JVM class
        // initialization makes that happen once.
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final FwUpgradeManager INSTANCE = new FwUpgradeManager();
    }

    /**
     * Bound to the main looper, so the caller's listener runs on the main thread whatever thread
     * the task calls the wrapper from.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // 升级任务
    public FirmwareUploadTask upgradeTask = null;

    /**
     * 取消OTA升级
     */
    public void cancelUpgrade() {
        if (upgradeTask != null) {
            upgradeTask.cancel(false);
            // Closes the task's connection now and nulls it, so a repeated cancel skips the
            // disconnect; upgradeTask itself stays set until the wrapper gets a terminal callback.
            if (upgradeTask.connection != null) {
                upgradeTask.connection.disconnect();
                upgradeTask.connection = null;
            }
        }
    }

    /**
     * 是否升级中
     */
    public boolean isUpgrading() {
        // A held task counts as upgrading even after cancelUpgrade, until the wrapper clears it.
        return upgradeTask != null;
    }

    /**
     * 开始升级
     * @param filePath 固件文件路径
     * @param upgradeListener 固件升级回调
     */
    public void startUpgrade(String filePath, FwUpgradeListener upgradeListener) {
        if (isUpgrading()) {
            // Returns even with a null listener, so a second task never replaces upgradeTask.
            if (null != upgradeListener) {
                LOG.d("startUpgrade, but already in upgrading");
                upgradeListener.onUpgradeFail(FwUpgradeErrorCode.UPGRADING, "already in upgrading");
            }
            return;
        }

        BaseCamera camera = CameraManager.getInstance().getPrimaryActiveCamera(false);
        if (null == camera) {
            LOG.d("startUpgrade, but camera not connected");
            // Notifies upgradeListener only when one is given, like the path above.
            if (null != upgradeListener) {
                upgradeListener.onUpgradeFail(FwUpgradeErrorCode.CAMERA_NOT_CONNECTED, "camera not connected");
            }
            return;
        }

        // nanos 相机不需要判断电量
        if (!CameraType.NANOS.type.equals(camera.getCameraType()) && !TextUtils.isEmpty(camera.getCameraType())) {
            // Fails only when both hold: level 12 and not charging is rejected, 13 passes, and 5
            // while charging passes; a NANOS, empty or null type never reaches this.
            if (camera.getBatteryLevel() <= 12 && !camera.isCharging()) {
                LOG.d("startUpgrade, but camera low power");
                if (null != upgradeListener) {
                    upgradeListener.onUpgradeFail(FwUpgradeErrorCode.CAMERA_BATTERY_LOW, "camera low power");
                }
                return;
            }
        }

        LOG.d("startUpgrade");

        // 包装升级回调
        FwUpgradeListener finalUpgradeListener = new FwUpgradeListener() {

            @Override
            public void onUpgradeProgress(double progress) {
                if (null != upgradeListener) {
                    // Progress leaves upgradeTask untouched; only the three terminal callbacks
                    // release it.
                    mainHandler.post(() -> upgradeListener.onUpgradeProgress(progress));
                }
            }

            @Override
            public void onUpgradeFail(int errorCode, String message) {
                LOG.d("onUpgradeFail, errorCode: " + errorCode + ", message: " + message);
                if (null != upgradeListener) {
                    mainHandler.post(() -> upgradeListener.onUpgradeFail(errorCode, message));
                }
                // Cleared after posting so a later startUpgrade is accepted; onUpgradeCancel and
                // onUpgradeSuccess do the same.
                upgradeTask = null;
            }

            @Override
            public void onUpgradeCancel() {
                LOG.d("onUpgradeCancel");
                if (null != upgradeListener) {
                    mainHandler.post(() -> upgradeListener.onUpgradeCancel());
                }
                upgradeTask = null;
            }

            @Override
            public void onUpgradeSuccess() {
                LOG.d("onUpgradeSuccess");
                if (null != upgradeListener) {
                    mainHandler.post(() -> upgradeListener.onUpgradeSuccess());
                }
                upgradeTask = null;
            }
        };

        // 开始升级任务
        FirmwareUploadTask task = new FirmwareUploadTask();
        // The path is not checked for existence here; a null filePath makes the File constructor
        // throw.
        task.firmwareFile = new File(filePath);
        task.upgradeListener = finalUpgradeListener;
        task.taskId = UUID.randomUUID().toString();
        task.camera = camera;
        // Assigned before execute so isUpgrading already reports true once the task starts.
        upgradeTask = task;
        upgradeTask.execute();
    }

}
