package com.torritec.sdk.common.util;

import android.content.Context;
import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

/**
 * View helpers of the SDK's screens.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public static void goFullScreen(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** The context in the AppCompat alert theme that the SDK's dialogs and toasts use. */
    public static Context getThemeWrapper(Context context) {
        return new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    /** The largest size with the aspect ratio of size that fits in bounds. */
    public static Point getSizeToFit(Point size, Point bounds) {
        if (size.x <= 0 || size.y <= 0) {
            return new Point(bounds);
        }
        float scale = Math.min((float) bounds.x / size.x, (float) bounds.y / size.y);
        return new Point(Math.round(size.x * scale), Math.round(size.y * scale));
    }
}
