// A plain stand-in for the UXCam SDK (served by no registry here), written for this build: it
// records what the app hands it and sends nothing.
package com.uxcam;

import android.view.View;

import com.uxcam.datamodel.UXConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class UXCam {
    private static UXConfig configuration;
    private static final List<OnVerificationListener> listeners = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();
    private static final Map<View, Boolean> occluded = Collections.synchronizedMap(new WeakHashMap<>());

    private UXCam() {}

    public static synchronized void startWithConfiguration(UXConfig config) {
        configuration = config;
    }

    public static synchronized UXConfig getConfiguration() {
        return configuration;
    }

    /**
     * This stub only stores listeners and never calls them, whereas UXCam calls each one with the
     * result of verifying the app key.
     */
    public static synchronized void addVerificationListener(OnVerificationListener listener) {
        listeners.add(listener);
    }

    /**
     * This stub keeps only the event name and drops the properties, unlike UXCam, which sends both
     * with the event.
     */
    public static synchronized void logEvent(String eventName, Map<String, ?> properties) {
        events.add(eventName);
    }

    public static synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    private static String userIdentity;
    private static final Map<String, String> userProperties = new java.util.HashMap<>();
    private static final List<String> screens = new ArrayList<>();

    public static synchronized void setUserIdentity(String identity) {
        userIdentity = identity;
    }

    public static synchronized String getUserIdentity() {
        return userIdentity;
    }

    public static synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }

    public static synchronized void tagScreenName(String screenName) {
        screens.add(screenName);
    }

    public static synchronized List<String> getTaggedScreens() {
        return new ArrayList<>(screens);
    }

    public static void occludeSensitiveView(View view) {
        if (view != null) occluded.put(view, Boolean.TRUE);
    }

    public static boolean isOccluded(View view) {
        return occluded.containsKey(view);
    }
}
