/*
 * Wireframe kinds, read from the JSON strings interior and closeup through SerializedName.
 */
package com.torritec.sdk.data.api.response.wireframes

import com.google.gson.annotations.SerializedName

enum class WireframeType {

	@SerializedName("interior")
	INTERIOR,

	@SerializedName("closeup")
	CLOSEUP
}
