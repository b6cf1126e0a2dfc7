/*
 * A named group holding model entries and wireframe entries; absent keys stay null, so callers
 * must null-check.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName

data class WireframeGroup(

	@field:SerializedName("group_name")
	val groupName: String?,

	@field:SerializedName("models")
	val models: List<WireframeModelsItem>?,

	@field:SerializedName("wireframes")
	val wireframes: List<WireframeItem>?
)
