// A plain stand-in for Salesforce Marketing Cloud's push module, written for this build.
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;

public class PushModuleInterface {
    private final PushMessageManager pushMessageManager = new PushMessageManager();

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }
}
