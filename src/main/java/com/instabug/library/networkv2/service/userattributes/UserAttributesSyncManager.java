/*
 * Bundles the preferences store and network manager that FetchTask and ResponseCallbacks both
 * reach through it, plus a task debouncer built with a 2-second interval.
 */
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.TaskDebouncer;

import java.util.concurrent.TimeUnit;

public final class UserAttributesSyncManager {
    /**
     * Both user-attributes timing keys, the last sync time and the TTL, are read and written
     * through this one store.
     */
    public final PreferencesUtils preferencesUtils;
    public final NetworkManager networkManager;
    public final TaskDebouncer debouncer =
            new TaskDebouncer(TimeUnit.SECONDS.toMillis(2));

    public UserAttributesSyncManager(NetworkManager networkManager, PreferencesUtils preferencesUtils) {
        this.preferencesUtils = preferencesUtils;
        this.networkManager = networkManager;
    }
}
