/*
 * Body for posting a term status: an integer status, the term id and a comment, serialized under
 * snake_case JSON names.
 */
package br.com.brabeza.cockpit.lgpd.domain

import com.google.gson.annotations.SerializedName

class PostTermStatusModel(
    @SerializedName("status_term")
    val statusTerm : Int,
    @SerializedName("term_id")
    val termId: Int,
    @SerializedName("comment")
    val comment : String
)
