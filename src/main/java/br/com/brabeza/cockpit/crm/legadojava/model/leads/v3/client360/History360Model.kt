/*
 * Sits between the root model and the 90-day data, and holds only the last-90-days block.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class History360Model : Serializable {

    @SerializedName("last_90_days")
    var last90Days: Last90Days360Model? = null
}
