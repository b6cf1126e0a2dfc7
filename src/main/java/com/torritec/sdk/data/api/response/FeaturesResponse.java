/*
 * Gson target for a body whose features_for key holds the list of feature flags;
 * getFeatureFlagList returns that list as parsed, or null if the key is missing.
 */
package com.torritec.sdk.data.api.response;

import com.google.gson.annotations.SerializedName;
import com.torritec.sdk.data.FeatureFlag;

import java.util.List;

public final class FeaturesResponse {

    @SerializedName("features_for")
    private List<FeatureFlag> featureFlagList;

    public List<FeatureFlag> getFeatureFlagList() {
        return featureFlagList;
    }
}
