/*
 * A wireframe's name, model and URL; modified_timestamp is parsed into a Date using the date
 * format Gson is configured with.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName
import java.util.Date

data class WireframeItem(

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("model")
	val model: String?,

	@field:SerializedName("url")
	val url: String?,

	@field:SerializedName("modified_timestamp")
	val modifiedTimestamp: Date?
)
