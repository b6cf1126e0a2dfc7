/*
 * Receives the result of starting a BLE wakeup advertisement and forwards it to the camera wakeup
 * callback it was built with. On failure it passes the error code on. On success it sets the
 * camera's wakeup state to WORKING and then notifies the camera's wakeup listener.
 */
package com.clj.fastble.advertising;

import app.camera.options.CameraWakeupCallback;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.clj.fastble.callback.BleWakeupCallback;
import com.clj.fastble.utils.BleLog;

public final class WakeupAdvertiseCallback extends AdvertiseCallback {
    /**
     * May be null, in which case both results are only logged.
     */
    public final /* synthetic */ BleWakeupCallback val$bleWakeupCallback;

    public WakeupAdvertiseCallback(BleWakeupCallback bleWakeupCallback) {
        this.val$bleWakeupCallback = bleWakeupCallback;
    }

    @Override
    public final void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        BleLog.e("Fail to setup errorCode" + errorCode);
        // The stored callback must actually be a CameraWakeupCallback, or the cast throws
        // ClassCastException.
        if (this.val$bleWakeupCallback != null) {
            ((CameraWakeupCallback) this.val$bleWakeupCallback).wakeupError(errorCode);
        }
    }

    @Override
    public final void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        BleLog.d("onStartSuccess" + settingsInEffect.toString());
        if (this.val$bleWakeupCallback != null) {
            CameraWakeupCallback wakeupCallback = (CameraWakeupCallback) this.val$bleWakeupCallback;
            // mark the camera as working and notify its wakeup listener
            BaseCamera.sLogger.sd("wakeupSuccess");
            BaseCamera.WakeupState workingState = BaseCamera.WakeupState.WORKING;
            BaseCamera camera = wakeupCallback.camera;
            // The state is set before the listener runs, so the listener already sees WORKING;
            // with no listener the state still changes.
            camera.mWakeupState = workingState;
            BaseCamera.WakeupListener listener = camera.mWakeupListener;
            if (listener != null) {
                listener.onWakeupSuccess();
            }
        }
    }
}
