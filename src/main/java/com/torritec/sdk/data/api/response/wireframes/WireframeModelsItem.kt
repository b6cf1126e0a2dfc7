/*
 * A model's name and icon URL, as listed in a wireframe group.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName

data class WireframeModelsItem(

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("icon_url")
	val iconUrl: String?
)
