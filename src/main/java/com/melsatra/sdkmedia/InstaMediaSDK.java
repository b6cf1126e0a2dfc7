package com.melsatra.sdkmedia;

import android.app.Application;

import com.melsatra.insta360.basemedia.MediaModule;

public class InstaMediaSDK {

    /**
     * Initialize the media module (data and cache folders). SDK entrance.
     *
     * @param context the application
     */
    public static void init(Application context) {
        MediaModule.init(context);
    }
}
