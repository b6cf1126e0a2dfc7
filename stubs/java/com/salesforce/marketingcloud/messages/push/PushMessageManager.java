// A plain stand-in for Salesforce Marketing Cloud's push manager, written for this build: it keeps
// the push token in memory.
package com.salesforce.marketingcloud.messages.push;

public class PushMessageManager {
    private String pushToken;

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }
}
