/*
 * Serializable data class tying a meeting id and date string to a Buyer and a SalesMan. Since
 * every parameter has a default, a no-argument constructor exists.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnlineVisit(
        @SerializedName("MeetingId")
        var meetingId: String = "",
        @SerializedName("MeetingDate")
        var meetingDate: String = "",
        @SerializedName("Buyer")
        var buyer: Buyer = Buyer(),
        @SerializedName("SalesMan")
        var salesMan: SalesMan = SalesMan()): Serializable
