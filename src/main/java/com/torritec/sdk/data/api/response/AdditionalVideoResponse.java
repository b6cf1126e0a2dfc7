/*
 * Holds the list Gson reads from a response body's additional_videos key; the getter returns that
 * list as parsed, or null when the key is absent.
 */
package com.torritec.sdk.data.api.response;

import com.google.gson.annotations.SerializedName;
import com.torritec.sdk.data.AdditionalVideoInfo;

import java.util.List;

public class AdditionalVideoResponse {

    @SerializedName("additional_videos")
    private List<AdditionalVideoInfo> additionalVideos;

    public List<AdditionalVideoInfo> getAdditionalVideos() {
        return additionalVideos;
    }
}
