/*
 * A per-brand search count with an image URL, used as one element of the searches brands array.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BrandsSearch360Model : Serializable {

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("ImagemUrl")
    var imageUrl: String? = null

    @SerializedName("total")
    var total: Int = 0
}
