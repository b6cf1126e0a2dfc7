/*
 * A label and count pair, used as the upper bound in both the price and the year ranges.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class To360Model : Serializable {

    @SerializedName("label")
    var label: String? = null

    @SerializedName("total")
    var total: Int = 0
}
