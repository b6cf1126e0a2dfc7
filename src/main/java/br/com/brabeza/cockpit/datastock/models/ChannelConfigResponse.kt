/*
 * Holds a channel's id, description, logo and icon URLs, and its configuration entries. Gson maps
 * each field from a JSON key with the same name.
 */
package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName

data class ChannelConfigResponse (
    @SerializedName("channelId")
    var channelId: Int? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("logoUrl")
    var logoUrl: String? = null,
    @SerializedName("iconUrl")
    var iconUrl: String? = null,
    @SerializedName("configuration")
    var configuration: List<Configuration> = listOf(),
)
