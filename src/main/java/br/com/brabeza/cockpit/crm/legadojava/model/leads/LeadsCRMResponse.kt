/*
 * Lead listing as Gson reads it: a total count, per-status summary entries and the lead records.
 * Every field is a nullable var defaulting to null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import br.com.brabeza.cockpit.crm.domain.LeadRecord

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeadsCRMResponse(
    @SerializedName("totalRecords")
    var totalRecords: Int?= null,
    @SerializedName("statusSummary")
    var statusSummary: List<StatusSummary>?=null,
    @SerializedName("records")
    var records: List<LeadRecord>?=null
): Serializable
