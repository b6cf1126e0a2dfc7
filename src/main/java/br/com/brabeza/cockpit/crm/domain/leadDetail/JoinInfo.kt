/*
 * Join details for a meeting: an "sid" string and the nested Ateendee, both with defaults.
 */
package br.com.brabeza.cockpit.crm.domain.leadDetail

import com.google.gson.annotations.SerializedName

data class JoinInfo(
    @SerializedName("sid")
    val sid: String? = "",
    @SerializedName("attendee")
    val attendee: Ateendee = Ateendee()
)
