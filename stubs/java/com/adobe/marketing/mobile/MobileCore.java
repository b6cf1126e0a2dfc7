// A plain stand-in for Adobe Experience Platform Mobile's MobileCore (the SDK is served by no
// registry here), written for this build: dispatched events are kept in memory, nothing is sent.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.List;

public final class MobileCore {
    private static final List<Event> dispatched = new ArrayList<>();

    private MobileCore() {}

    public static synchronized void dispatchEvent(Event event) {
        dispatched.add(event);
    }

    public static synchronized List<Event> getDispatchedEvents() {
        return new ArrayList<>(dispatched);
    }
}
