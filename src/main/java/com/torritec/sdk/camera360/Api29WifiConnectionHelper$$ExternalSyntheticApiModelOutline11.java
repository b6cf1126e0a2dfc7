/*
 * Holds static helpers that each forward one platform call: building a high-importance
 * notification channel, requesting a network with a fixed timeout, and excluding a view from
 * autofill.
 */
package com.torritec.sdk.camera360;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.view.View;

public final /* synthetic */ class Api29WifiConnectionHelper$$ExternalSyntheticApiModelOutline11 {
    public static /* synthetic */ NotificationChannel newNotificationChannel() {
        return new NotificationChannel("1", "Cockpit", NotificationManager.IMPORTANCE_HIGH);
    }

    public static /* synthetic */ void requestNetwork(ConnectivityManager connectivityManager, NetworkRequest networkRequest, ConnectivityManager.NetworkCallback networkCallback) {
        // The 15000 ms timeout equals REQUEST_NETWORK_TIMEOUT_MS in the helper, and onUnavailable
        // fires if no network matches in time.
        connectivityManager.requestNetwork(networkRequest, networkCallback, 15000);
    }

    public static /* synthetic */ void setNotImportantForAutofill(View view) {
        // NO_EXCLUDE_DESCENDANTS turns autofill off for this view and every view beneath it.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
