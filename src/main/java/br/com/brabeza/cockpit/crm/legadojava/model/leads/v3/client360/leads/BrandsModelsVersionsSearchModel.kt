/*
 * One brand, model and version entry with its lead count, used as an element of the leads
 * breakdown array.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BrandsModelsVersionsSearchModel : Serializable {

    @SerializedName("brand")
    var brand: String? = null

    /**
     * Unlike the other keys here, this key starts with a capital letter, and Gson matches it
     * exactly as written.
     */
    @SerializedName("ImagemUrl")
    var imageUrl: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("version")
    var version: String? = null
}
