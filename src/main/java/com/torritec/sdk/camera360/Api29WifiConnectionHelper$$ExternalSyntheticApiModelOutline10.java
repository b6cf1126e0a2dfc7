/*
 * Wraps a single call that turns on vibration for a notification channel the caller passes in.
 */
package com.torritec.sdk.camera360;

import android.app.NotificationChannel;

public final /* synthetic */ class Api29WifiConnectionHelper$$ExternalSyntheticApiModelOutline10 {
    public static /* synthetic */ void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
