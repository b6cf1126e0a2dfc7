/*
 * Serializable photo entry parsed by Gson from id, url and ordem; order defaults to 0.
 */
package br.com.brabeza.cockpit.core.domain.vehicle

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VehiclePhotoModel : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("url")
    var photo: String? = null

    @SerializedName("ordem")
    var order:Int? = 0

}
