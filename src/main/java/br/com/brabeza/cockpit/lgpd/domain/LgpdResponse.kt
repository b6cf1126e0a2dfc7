/*
 * A term's id, title and text; Gson maps the JSON key term_id to termId.
 */
package br.com.brabeza.cockpit.lgpd.domain

import com.google.gson.annotations.SerializedName

data class LgpdResponse(
    @SerializedName("term_id")
    val termId: Int,
    val title: String,
    val term: String
)
