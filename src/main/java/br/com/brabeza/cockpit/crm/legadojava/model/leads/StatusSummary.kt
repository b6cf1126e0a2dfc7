/*
 * One status bucket listed in LeadsCRMResponse.statusSummary. Its id, title and value are all
 * nullable and default to null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StatusSummary(
    @SerializedName("id")
    val id: Int ?=null,
    @SerializedName("title")
    val title: String ?=null,
    @SerializedName("value")
    val value: Int ?=null
): Serializable
