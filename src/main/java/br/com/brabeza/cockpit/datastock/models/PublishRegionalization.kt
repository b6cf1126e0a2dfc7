/*
 * Carries only the regionalized flag, read by Gson from the key regionalized.
 */
package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName

data class PublishRegionalization (
    @SerializedName("regionalized")
    var regionalized: Boolean?
)
