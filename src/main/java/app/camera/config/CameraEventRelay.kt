/*
 * Forwards events from a BaseCamera to the callbacks registered on an InstaCameraManager, reducing
 * each raw event to the narrower values those callbacks take. Every forwarding method loops over
 * manager.cameraChangedCallbacks and posts one runnable per callback to manager.mainHandler, so
 * listeners run on that handler's thread rather than the caller's. SD-card and status events are
 * filtered so listeners hear only about flips. A readiness flip first triggers an option fetch,
 * and its completion fans out a batch of refreshed state.
 */
package app.camera.config

import com.melsatra.insta360.basecamera.camera.BaseCamera
import com.melsatra.insta360.basecamera.camera.BaseCameraController
import com.melsatra.insta360.basecamera.camera.IBaseCameraChangedCallback
import com.melsatra.sdkcamera.camera.InstaCameraManager
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback

/**
 * Passes camera events to every callback in manager.cameraChangedCallbacks, posting each call through manager.mainHandler.
 * Events with empty bodies are dropped.
 */
class CameraEventRelay(val manager: InstaCameraManager) : IBaseCameraChangedCallback {
    override fun onCameraCaptureStatusChanged(camera: BaseCamera, type: BaseCamera.CaptureType) {}
    override fun onCameraLiveviewBeginRotate(camera: BaseCamera?) {}
    override fun onCameraCheckStart(camera: BaseCamera, leftTime: String) {}
    override fun onCameraSyncStatusChanged(
        camera: BaseCamera,
        syncStatus: BaseCamera.CameraSyncStatus,
        syncDiff: Int
    ) {}
    override fun onCameraTemperatureChanged(camera: BaseCamera, temperatureLevel: Int) {}
    override fun onCameraAuthorizationStateChanged(camera: BaseCamera, state: Int) {}

    override fun onCameraBatteryLow(camera: BaseCamera) {
        manager.cameraChangedCallbacks.forEach { callback ->
            manager.mainHandler.post { callback.onCameraBatteryLow() }
        }
    }

    override fun onCameraBatteryUpdate(camera: BaseCamera) {
        manager.cameraChangedCallbacks.forEach { callback ->
            manager.mainHandler.post {
                // Battery level and charging flag are read when the posted runnable runs, not when
                // the event arrives, so each listener sees the camera's values at delivery time.
                callback.onCameraBatteryUpdate(camera.batteryLevel, camera.isCharging)
            }
        }
    }

    override fun onCameraSDCardStateChanged(camera: BaseCamera, oldState: Int, newState: Int) {
        // A state of 0 counts as enabled; only report when that flips
        val oldEnabled = oldState == 0
        val currentEnabled = newState == 0
        // Example: oldState 0 and newState 3 give true xor false, so listeners receive false;
        // oldState 2 and newState 5 are both disabled, so nothing is sent.
        if (oldEnabled xor currentEnabled) {
            manager.cameraChangedCallbacks.forEach { callback ->
                manager.mainHandler.post { callback.onCameraSDCardStateChanged(currentEnabled) }
            }
        }
    }

    override fun onCameraSensorModeChanged(camera: BaseCamera) {
        manager.cameraChangedCallbacks.forEach { callback ->
            manager.mainHandler.post { callback.onCameraSensorModeChanged(camera.cameraSensorMode) }
        }
    }

    override fun onCameraStatusChanged(
        camera: BaseCamera,
        cameraStatus: BaseCamera.CameraStatus,
        error: Int
    ) {
        val currentReady = camera.cameraStatus == BaseCamera.CameraStatus.READY
        // Readiness counts as changed when the passed status and the camera's current status
        // disagree about being READY; currentReady is the value listeners are told.
        val statusChanged = (cameraStatus == BaseCamera.CameraStatus.READY) xor currentReady
        // When readiness flips, refresh all options before notifying listeners
        if (statusChanged) {
            camera.fetchAllOptions(object : BaseCameraController.IFetchOptionsListener {
                override fun onFetchOptionsResult(result: Int) {
                    manager.cameraChangedCallbacks.forEach { callback ->
                        manager.mainHandler.post {
                            callback.onCameraStatusChanged(currentReady)
                            if (currentReady) {
                                // After a ready notification each listener also receives SD card,
                                // storage and battery figures, taken from the manager's getters
                                // rather than from the camera argument.
                                callback.onCameraSDCardStateChanged(manager.isSdCardEnabled)
                                callback.onCameraStorageChanged(
                                    manager.cameraStorageFreeSpace,
                                    manager.cameraStorageTotalSpace
                                )
                                callback.onCameraBatteryUpdate(
                                    manager.cameraCurrentBatteryLevel,
                                    manager.isCameraCharging
                                )
                            }
                        }
                    }
                }
            })
        }

        // This check runs independently of the readiness branch, so an ERROR status calls
        // onCameraConnectError even when no readiness flip was reported, passing the error code
        // unchanged.
        if (camera.cameraStatus == BaseCamera.CameraStatus.ERROR) {
            manager.cameraChangedCallbacks.forEach { callback ->
                manager.mainHandler.post { callback.onCameraConnectError(error) }
            }
        }
    }

    override fun onCameraStorageChanged(camera: BaseCamera) {
        manager.cameraChangedCallbacks.forEach { callback ->
            manager.mainHandler.post {
                callback.onCameraStorageChanged(
                    camera.storageFreeSpace,
                    camera.storageTotalSpace
                )
            }
        }
    }

    override fun onCameraExposureUpdate(camera: BaseCamera?, exposureNumber: Int) {}
}
