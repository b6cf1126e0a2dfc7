/*
 * Extends NetworkErrorModel with nullable success, data and message fields that Gson fills from an
 * error body.
 */
package br.com.brabeza.cockpit.vision360.domain

import br.com.brabeza.network.model.NetworkErrorModel

import com.google.gson.annotations.SerializedName

class Vision360ErrorModel : NetworkErrorModel() {
    @SerializedName("success")
    val success: Boolean? = null

    /**
     * Error payloads carry a list of Vision360Modality records.
     */
    @SerializedName("data")
    val data: ArrayList<Vision360Modality>? = null

    @SerializedName("message")
    val message: String? = null
}
