// A plain stand-in for Salesforce Marketing Cloud's identity, written for this build.
package com.salesforce.marketingcloud.sfmcsdk;

public class Identity {
    private String profileId;

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
