/*
 * Gson model of the shot lists reply, pairing the "_v" version and the account with all shot
 * lists. A missing timestamp reads as null.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

data class ShotListsApiResponse(
    @SerializedName("_v")
    val version: String,
    @SerializedName("account")
    val account: AccountResponse,
    @SerializedName("shotlists")
    val shotlists: List<ShotListResponse>,
    @SerializedName("last_update_timestamp")
    val lastUpdateTimestamp: Long?
)
