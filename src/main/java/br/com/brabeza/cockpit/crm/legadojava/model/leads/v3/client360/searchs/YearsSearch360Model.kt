/*
 * The year range of searches. It has the same shape as the price range and reuses the same bound
 * types.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class YearsSearch360Model : Serializable {

    @SerializedName("from")
    var from: From360Model? = null

    @SerializedName("to")
    var to: To360Model? = null
}
