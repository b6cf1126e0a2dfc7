/*
 * Holds one vehicle's identifying details and its photo prompts, built from a list-response entry
 * whose map key supplies the VIN.
 */
package com.torritec.sdk.data

import com.google.gson.annotations.SerializedName
import com.torritec.sdk.data.api.response.VehicleListResponse

data class VehicleInfo(
      @SerializedName("vin") val vin: String?,
      @SerializedName("make") val make: String?,
      @SerializedName("model") val model: String?,
      @SerializedName("stock") val stock: String?,
      @SerializedName("year") val year: String?,
      @SerializedName("color") val color: String?,
      @SerializedName("photo_prompts") val photoPrompts: List<PhotoPrompt>) {
  companion object {
    /**
     * The key becomes vin and the other fields copy across unchanged; a null photoPrompts becomes
     * an empty list, so photoPrompts here is never null.
     */
    fun create(key: String, value: VehicleListResponse.VehicleInfo) = VehicleInfo(
          key,
          value.make,
          value.model,
          value.stock,
          value.year,
          value.color,
          value.photoPrompts?.map {
            PhotoPrompt(it.key, it.name)
          } ?: listOf()
    )
  }
}
