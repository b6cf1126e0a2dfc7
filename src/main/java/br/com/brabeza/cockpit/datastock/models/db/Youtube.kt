/*
 * Identifies a YouTube video by its id and url, both required non-null strings.
 */
package br.com.brabeza.cockpit.datastock.models.db

data class Youtube(
    val id: String,
    val url: String
)
