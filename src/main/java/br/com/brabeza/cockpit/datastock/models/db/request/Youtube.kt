/*
 * Identifies a YouTube video by id and url, with the same fields as the db package's Youtube.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class Youtube(
    val id: String,
    val url: String
)
