/*
 * Identifies a lead from JSON with capitalised keys, along with its type code and whether it is
 * chargeable.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Lead(
    @SerializedName("IdLead")
    val idLead: Long? = null,

    @SerializedName("TipoLead")
    val leadType: Long? = null,

    @SerializedName("LeadCobravel")
    val leadPaid: Boolean? = null
) : Serializable
