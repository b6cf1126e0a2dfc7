/*
 * Runs one user-attributes fetch only after the stored TTL has elapsed since the last sync. It
 * sends the request through the manager's network manager and routes the reply to a
 * ResponseCallbacks, which writes back the same preference keys read here.
 */
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;

public final class FetchTask implements Runnable {

    public final UserAttributesSyncManager manager;
    public final Request request;
    public final Request.Callbacks callbacks;

    public FetchTask(
            UserAttributesSyncManager manager,
            Request request,
            UserAttributesFetchCallbacks callbacks) {
        this.manager = manager;
        this.request = request;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        // sync only once the TTL since the last sync has passed
        long currentTime = TimeUtils.currentTimeMillis();
        PreferencesUtils preferencesUtils = manager.preferencesUtils;
        // Example: last sync at 10,000 ms, TTL 60,000 ms and now 65,000 ms gives 55,000, which is
        // not past the TTL, so nothing is sent.
        if (currentTime - preferencesUtils.getLong("key_user_attrs_last_sync")
                <= preferencesUtils.getLong("key_user_attrs_ttl")) {
            return;
        }

        if (request != null) {
            manager.networkManager.doRequest(
                    "CORE",
                    1,
                    request,
                    new ResponseCallbacks(manager, callbacks));
        }
    }
}
