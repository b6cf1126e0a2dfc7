/*
 * Gson reads one closeup entry from JSON: its name, icon, mandatory flag and label.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only label is declared nullable; the other three properties are non-null types.
 */
data class CloseupResponse(
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "label")
    val label: String?,
    @SerializedName(value = "mandatory")
    val mandatory: Boolean,
    @SerializedName(value = "icon")
    val icon: String
)
