/*
 * Describes a photo by its url together with a Long order value.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class Photo(
    val order: Long,
    val url: String
)
