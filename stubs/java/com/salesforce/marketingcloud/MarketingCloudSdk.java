// A plain stand-in for Salesforce Marketing Cloud's push SDK (not served by any registry here),
// written for this build: it keeps the registration the app sets in memory and sends nothing.
package com.salesforce.marketingcloud;

import android.util.Log;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final RegistrationManager registrationManager = new RegistrationManager();
    private final AnalyticsManager analyticsManager = new AnalyticsManager();

    /** Made ready by SFMCSdk.configure; listeners that asked before then are called at that time. */
    public static synchronized void init() {
        if (instance == null) instance = new MarketingCloudSdk();
        for (WhenReadyListener listener : waiting) listener.ready(instance);
        waiting.clear();
    }

    public static synchronized MarketingCloudSdk getInstance() {
        return instance;
    }

    public static synchronized void requestSdk(WhenReadyListener listener) {
        if (instance != null) listener.ready(instance);
        else waiting.add(listener);
    }

    public static int getLogLevel() {
        return Log.WARN;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }
}
