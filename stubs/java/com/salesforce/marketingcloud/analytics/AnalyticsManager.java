// A plain stand-in for Salesforce Marketing Cloud's analytics, written for this build: page views
// are only logged.
package com.salesforce.marketingcloud.analytics;

import android.util.Log;

public class AnalyticsManager {
    public void trackPageView(String url, String title) {
        Log.d("MarketingCloud", "page view " + url + " " + title);
    }
}
