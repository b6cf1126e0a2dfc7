// A plain stand-in for Salesforce Marketing Cloud's SDK configuration, written for this build.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {
    public final String applicationId;
    public final String serverUrl;

    MarketingCloudConfig(String applicationId, String serverUrl) {
        this.applicationId = applicationId;
        this.serverUrl = serverUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String applicationId;
        private String serverUrl;

        public Builder setApplicationId(String id) { applicationId = id; return this; }
        /**
         * This stub drops the access token, MID, notification options and the registration and
         * analytics flags, while the real builder keeps each of them in the config.
         */
        public Builder setAccessToken(String token) { return this; }
        public Builder setMarketingCloudServerUrl(String url) { serverUrl = url; return this; }
        public Builder setMid(String mid) { return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) { return this; }
        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) { return this; }
        public Builder setAnalyticsEnabled(boolean enabled) { return this; }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(applicationId, serverUrl);
        }
    }
}
