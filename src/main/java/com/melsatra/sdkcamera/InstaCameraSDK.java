package com.melsatra.sdkcamera;

import android.app.Application;

import com.melsatra.insta360.basecamera.CameraModule;
import com.melsatra.insta360.basecamera.camera.CameraManager;
import com.melsatra.sdkcamera.camera.InstaCameraManager;

import app.camera.config.CameraEventRelay;
import app.camera.config.CameraConfiguration;

public class InstaCameraSDK {

    /**
     * Initialize config.
     * SDK entrance.
     *
     * @param context the application
     */
    public static void init(Application context) {
        // The camera module is initialised before any manager instance is fetched, so the managers
        // below see an initialised module.
        CameraModule.init(context);
        // The SDK manager instance is created here so that the relay below can be handed a live
        // target.
        InstaCameraManager instance = InstaCameraManager.getInstance();
        // The configuration is set before the change callback is registered, so a callback that
        // fires at once already sees it.
        CameraManager.getInstance().setConfiguration(new CameraConfiguration());
        // Forward base camera changes to the SDK camera manager
        CameraManager.getInstance().setBaseCameraChangedCallback(new CameraEventRelay(instance));
    }

}
