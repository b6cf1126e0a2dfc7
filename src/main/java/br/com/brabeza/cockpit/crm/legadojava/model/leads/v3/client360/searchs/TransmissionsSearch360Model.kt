/*
 * A label and count pair, used as one element of the searches transmissions array.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TransmissionsSearch360Model : Serializable {

    @SerializedName("label")
    var label: String? = null

    @SerializedName("total")
    var total: Int = 0
}
