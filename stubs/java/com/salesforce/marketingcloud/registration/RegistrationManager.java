// A plain stand-in for Salesforce Marketing Cloud's registration manager, written for this build:
// it keeps the contact key in memory and tells the listeners of each change.
package com.salesforce.marketingcloud.registration;

import java.util.ArrayList;
import java.util.List;

public class RegistrationManager {
    public interface RegistrationEventListener {
        void onRegistrationReceived(Registration registration);
    }

    private final List<RegistrationEventListener> listeners = new ArrayList<>();
    private String contactKey;

    public String getContactKey() {
        return contactKey;
    }

    public Editor edit() {
        return new Editor();
    }

    public void registerForRegistrationEvents(RegistrationEventListener listener) {
        listeners.add(listener);
    }

    public void unregisterForRegistrationEvents(RegistrationEventListener listener) {
        listeners.remove(listener);
    }

    public class Editor {
        private String key = contactKey;

        public Editor setContactKey(String key) {
            this.key = key;
            return this;
        }

        public boolean commit() {
            contactKey = key;
            for (RegistrationEventListener listener : listeners) {
                listener.onRegistrationReceived(new Registration(contactKey, null));
            }
            return true;
        }
    }
}
