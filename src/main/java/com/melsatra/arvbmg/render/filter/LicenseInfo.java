/*
 * Holds an API key, an API secret, an app name and a name, with plain getters and setters. The
 * @SerializedName annotations let Gson read and write these fields under the JSON keys "ak", "sk",
 * "app_name" and "name" instead of the Java field names.
 */
package com.melsatra.arvbmg.render.filter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LicenseInfo implements Serializable, Cloneable {

    /**
     * Gson matches this field only to the "ak" key; a JSON key named mApiKey would not fill it.
     */
    @SerializedName("ak")
    private String mApiKey;

    @SerializedName("sk")
    private String mApiSecret;

    @SerializedName("app_name")
    private String mAppName;

    @SerializedName("name")
    private String mName;

    public String getApiKey() {
        return mApiKey;
    }

    public String getApiSecret() {
        return mApiSecret;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getName() {
        return mName;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public void setApiSecret(String apiSecret) {
        mApiSecret = apiSecret;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setName(String name) {
        mName = name;
    }
}
