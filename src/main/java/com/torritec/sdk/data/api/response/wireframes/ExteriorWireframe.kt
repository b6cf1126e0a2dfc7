/*
 * Gson-parsed response pairing an exterior subset with its wireframe strings.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName

data class ExteriorWireframe(
    @SerializedName("exterior_subset") val exteriorSubset: String,
    val wireframes: List<String>
)
