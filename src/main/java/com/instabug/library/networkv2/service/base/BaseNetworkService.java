/*
 * Holds a network manager and a callbacks object for a service to use; the constructor takes
 * sync-logs callbacks and stores them as generic request callbacks.
 */
package com.instabug.library.networkv2.service.base;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.service.synclogs.SyncLogsCallbacks;

public class BaseNetworkService {

    public final NetworkManager networkManager;
    public final Request.Callbacks callbacks;

    public BaseNetworkService(NetworkManager networkManager, SyncLogsCallbacks callbacks) {
        this.networkManager = networkManager;
        this.callbacks = callbacks;
    }
}
