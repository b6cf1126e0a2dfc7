/*
 * Serializable id and description pair parsed by Gson from id and descricao; the other fields map
 * by their own names.
 */
package br.com.brabeza.cockpit.core.domain.vehicle

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VehicleIdDescriptionModel : Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("descricao")
    var descricao: String? = ""
    var img_logo_brand = ""
    var checked = false
    var isTitle = false
}
