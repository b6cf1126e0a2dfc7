package com.instabug.library.diagnostics.nonfatals.networking.manager;

import com.instabug.library.diagnostics.nonfatals.SyncCallback;
import com.instabug.library.diagnostics.nonfatals.di.NonFatalsServiceLocator;
import com.instabug.library.diagnostics.nonfatals.networking.NonFatalSyncException;
import com.instabug.library.diagnostics.nonfatals.networking.mapping.DefaultNonFatalMapper;
import com.instabug.library.diagnostics.nonfatals.networking.mapping.NonFatalMapper;
import com.instabug.library.diagnostics.nonfatals.settings.NonFatalsSettings;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;

public final class DefaultNonFatalsSyncer implements NonFatalsSyncer {
    public final NonFatalMapper mapper;
    public final NetworkManager networkManager;
    public final NonFatalsSettings settings;

    public DefaultNonFatalsSyncer(NonFatalsSettings nonFatalsSettings) {
        NonFatalMapper nonFatalMapper;
        // Locking the locator class makes the lookup and the insert one step, so concurrent
        // constructors share a single mapper. The locator holds only a weak reference, so a new
        // mapper may be created once no syncer keeps the old one.
        synchronized (NonFatalsServiceLocator.class) {
            Object service = NonFatalsServiceLocator.get("NonFatalMapper");
            if (service == null) {
                service = new DefaultNonFatalMapper();
                NonFatalsServiceLocator.services.put("NonFatalMapper", new WeakReference<>(service));
            }
            nonFatalMapper = (NonFatalMapper) service;
        }
        this.mapper = nonFatalMapper;
        this.networkManager = new NetworkManager();
        this.settings = nonFatalsSettings;
    }

    @Override // com.instabug.library.diagnostics.nonfatals.networking.manager.NonFatalsSyncer
    public final void syncExceptions(List list, SyncCallback syncCallback) {
        // When disabled, or before the interval has passed, the method returns without calling
        // syncCallback at all.
        if (this.settings.enabled) {
            int diagnosticsSyncInterval = SettingsManager.getInstance().getDiagnosticsSyncInterval();
            // The interval is in minutes, so 60000 converts it to milliseconds; for example 30
            // minutes requires 1,800,000 ms since the last sync.
            if (System.currentTimeMillis() - SettingsManager.getInstance().getNonFatalsLastSyncTime() >= diagnosticsSyncInterval * 60000L) {
                InstabugSDKLogger.d("IBG-Core", "Sync Interval Passed syncing some exceptions");
                try {
                    JSONArray nonFatalsJson = this.mapper.toJsonArray(list);
                    Request request = new Request.Builder().url("https://monitoring.instabug.com/api/sdk/v3/diagnostics").method("POST").addParameter(new RequestParameter<>("non_fatals", nonFatalsJson)).shorten(false).hasUuid(false).disableDefaultParameters(true).build();
                    if (request != null) {
                        // This runs on the calling thread, so the caller must not be the main
                        // thread.
                        this.networkManager.doRequestOnSameThread(1, request, syncCallback);
                    } else {
                        syncCallback.onFailed(new NonFatalSyncException("Request object can't be null"));
                    }
                } catch (Exception e) {
                    syncCallback.onFailed(e);
                }
            }
        }
    }
}
