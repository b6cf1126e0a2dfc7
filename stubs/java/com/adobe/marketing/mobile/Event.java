// A plain stand-in for Adobe Experience Platform Mobile's Event (the SDK is served by no registry
// here), written for this build: an event's name, type, source and data.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Event {
    private final String name;
    private final String type;
    private final String source;
    private final Map<String, Object> eventData;

    private Event(String name, String type, String source, Map<String, Object> eventData) {
        this.name = name;
        this.type = type;
        this.source = source;
        this.eventData = eventData;
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public String getSource() { return source; }
    public Map<String, Object> getEventData() { return Collections.unmodifiableMap(eventData); }

    public static final class Builder {
        private final String name;
        private final String type;
        private final String source;
        private Map<String, Object> eventData = new HashMap<>();

        public Builder(String name, String type, String source) {
            this.name = name;
            this.type = type;
            this.source = source;
        }

        public Builder setEventData(Map<String, Object> data) {
            // The copy is shallow, so nested maps and lists stay shared with the caller; the SDK's
            // builder clones event data deeply.
            eventData = data == null ? new HashMap<>() : new HashMap<>(data);
            return this;
        }

        public Event build() {
            return new Event(name, type, source, eventData);
        }
    }
}
