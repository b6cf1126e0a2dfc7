/*
 * Fetches the app's first-seen timestamp from the backend once per app version and stores it in
 * settings. checkFirstSeen skips the work when no application context exists and logs any
 * exception from requestFirstSeen. requestFirstSeen is synchronized and uses fetchInProgress to
 * block overlapping requests. The flag is cleared in each callback branch, and the stored app
 * version is written only after a usable timestamp arrives.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class FirstSeenManager {

    public static FirstSeenManager instance;

    public boolean fetchInProgress;

    public final void checkFirstSeen() {
        try {
            Context context = Instabug.getApplicationContext();
            if (context != null) {
                requestFirstSeen(context);
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "json exception while fetching first_seen request" + e.getMessage());
        }
    }

    public final synchronized void requestFirstSeen(final Context context) throws JSONException {
        // The flag is set before send and cleared only inside the callbacks, so any call made
        // between those points returns here.
        if (fetchInProgress) {
            return;
        }

        // Only fetch when no app version is stored or the app version has changed
        if (SettingsManager.getInstance().getLastAppVersion() == null || !DeviceStateProvider.getAppVersion(context).equals(SettingsManager.getInstance().getLastAppVersion())) {
            // Clearing the stored version means a failed or unusable fetch leaves it null, and the
            // next call retries. For example, with "1.0" stored and "1.1" current, the value stays
            // null until a valid response stores "1.1".
            SettingsManager.getInstance().setLastAppVersion(null);
        } else {
            return;
        }

        fetchInProgress = true;

        // The sender is created lazily on first use, under this method's lock.
        if (FirstSeenRequestSender.instance == null) {
            FirstSeenRequestSender.instance = new FirstSeenRequestSender();
        }

        FirstSeenRequestSender.instance.send(context, new Request.Callbacks() {
            @Override
            public void onSucceeded(Object obj) {
                JSONObject response = (JSONObject) obj;
                if (response != null) {
                    // On success with a first_seen key the flag is reset before the value is
                    // parsed, so a later call can fetch again while no version is stored.
                    if (response.has("first_seen")) {
                        fetchInProgress = false;
                        try {
                            long firstSeen = response.getLong("first_seen");

                            // A value of -1 stores neither the timestamp nor the version, so the
                            // next call fetches again.
                            if (firstSeen != -1) {
                                SettingsManager.getInstance().setFirstSeen(firstSeen);
                                SettingsManager.getInstance().setLastAppVersion(DeviceStateProvider.getAppVersion(context));
                            }
                        } catch (Exception e) {
                            InstabugSDKLogger.e("IBG-Core", "Something went wrong while parsing first_seen response");
                        }
                    } else {
                        fetchInProgress = false;
                        InstabugSDKLogger.v("IBG-Core", "first_seen response doesn't has a key first_seen");
                    }
                } else {
                    fetchInProgress = false;
                    InstabugSDKLogger.e("IBG-Core", "first_seen response is null");
                }
            }

            @Override
            public void onFailed(Object obj) {
                Throwable throwable = (Throwable) obj;
                fetchInProgress = false;
                InstabugSDKLogger.e("IBG-Core", "Fetching first seen response ");
            }
        });
    }
}
