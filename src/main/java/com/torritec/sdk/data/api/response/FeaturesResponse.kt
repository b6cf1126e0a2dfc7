/*
 * Gson target for feature flags: a list from features_for, plus an optional map from string keys
 * to further flag lists.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName
import com.torritec.sdk.data.FeatureFlag

data class FeaturesResponse(
    @SerializedName("features_for") val featureFlagList: List<FeatureFlag>,
    @SerializedName("lot_service_customers_features") var lotServiceCustomersFeatureMap: Map<String,List<FeatureFlag>>? = null
)
