/*
 * Maps a pre-approved offer JSON object through Gson, with all values kept as nullable strings
 * except the nested loan.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName

/**
 * Only loan is public, and lastUpdate reads the lowercase key lastupdate; the private contact
 * fields are still filled by Gson and appear in the generated toString and equals.
 */
data class PreApprovedOfferModel(
        @SerializedName("name")
        private val name: String?= null,
        @SerializedName("document")
        private val document: String?= null,
        @SerializedName("email")
        private val email: String?= null,
        @SerializedName("cellphone")
        private val cellphone: String?= null,
        @SerializedName("birthdate")
        private val birthdate: String?= null,
        @SerializedName("lastupdate")
        private val lastUpdate: String?= null,
        @SerializedName("loan")
        val loan: PreApprovedOfferLoanModel ?= null

)
