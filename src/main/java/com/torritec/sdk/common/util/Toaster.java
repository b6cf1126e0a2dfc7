package com.torritec.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages with the application context, so it can live as one instance for the app.
 */
public final class Toaster {
    private final Context context;

    private Toaster(Context context) {
        this.context = context;
    }

    public static Toaster createInstance(Context context) {
        return new Toaster(context.getApplicationContext());
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
