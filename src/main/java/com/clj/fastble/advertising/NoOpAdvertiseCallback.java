/*
 * Passed where the platform needs an AdvertiseCallback but the start result is not used; the class
 * and both overrides are final, so no subclass can add handling.
 */
package com.clj.fastble.advertising;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

/**
 * Ignores start results; both overrides only call the base class.
 */
public final class NoOpAdvertiseCallback extends AdvertiseCallback {
    public NoOpAdvertiseCallback() {
    }

    @Override
    public final void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
    }

    @Override
    public final void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
    }
}
