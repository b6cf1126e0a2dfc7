package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the photo upload: the address where the stored image can be read.
 */
class PhotoUploadResponse(
    @SerializedName("url")
    val url: String? = null
)
