/*
 * A brand and model pair with a search count, used as one element of the searches brands-models
 * array.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BrandsModelsSearch360Model : Serializable {

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("total")
    var total: Int = 0
}
