/*
 * Pairs the search term sent to the lead search with the negotiations it returned, both required.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeadsOpenSearchResponse(
    @SerializedName("termo_busca")
    val searchTerm: String,

    @SerializedName("negociacoes")
    val negotiations: LeadCRMModel
) : Serializable
