/*
 * Gson target that carries the single hotspot_string value of a response, which is null when that
 * key is absent.
 */
package com.torritec.sdk.data.api.response;

import com.google.gson.annotations.SerializedName;

public final class HotspotStringResponse {

    @SerializedName("hotspot_string")
    private String hotspotString;

    public String getHotspotString() {
        return hotspotString;
    }
}
