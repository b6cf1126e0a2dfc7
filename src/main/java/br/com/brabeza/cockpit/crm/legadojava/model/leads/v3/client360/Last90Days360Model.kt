/*
 * Groups two separate summaries for the 90-day window, leads and searches. Each stays null when
 * the JSON omits it. Each nested type must also be Serializable for the whole tree to serialize.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.leads.Leads360Model
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.Searches360Model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Last90Days360Model : Serializable {

    @SerializedName("leads")
    var leads: Leads360Model? = null

    @SerializedName("searches")
    var searches: Searches360Model? = null
}
