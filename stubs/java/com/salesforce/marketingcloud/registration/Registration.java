// A plain stand-in for Salesforce Marketing Cloud's device registration, written for this build.
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.Set;

public class Registration {
    private final String contactKey;
    private final String systemToken;

    Registration(String contactKey, String systemToken) {
        this.contactKey = contactKey;
        this.systemToken = systemToken;
    }

    /**
     * This stub gives a fixed device ID, unlike the real SDK, which gives each installation its
     * own.
     */
    public String deviceId() { return "stand-in-device"; }
    public String systemToken() { return systemToken; }
    public String contactKey() { return contactKey; }
    public Set<String> tags() { return Collections.emptySet(); }
    public String locale() { return java.util.Locale.getDefault().toString(); }
}
