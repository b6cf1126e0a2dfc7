/*
 * Update payload for Gson: a force flag read from the JSON key "force_update", plus a nested
 * object holding the available and latest version strings.
 */
package br.com.brabeza.cockpit.core.updateversion.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpdateVersionModel(
    @SerializedName("force_update")
    val update: Boolean,
    val version: VersionModel
) : Serializable {
    data class VersionModel(val available: String, val latest: String) : Serializable
}
