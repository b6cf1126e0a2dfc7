/*
 * Holds the loan part of a pre-approved offer as raw JSON strings, with no number parsing.
 */
package br.com.brabeza.cockpit.crm.domain.paydetails

import com.google.gson.annotations.SerializedName

/**
 * Only financedAmount is public; term and inputPercentage are private.
 */
data class PreApprovedOfferLoanModel(
        @SerializedName("financedAmount")
        val financedAmount: String?= null,
        @SerializedName("term")
        private val term: String?= null,
        @SerializedName("inputPercentage")
        private val inputPercentage: String?= null
)
