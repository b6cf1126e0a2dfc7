/*
 * Carries a channel's Long id, its price as a string, and whether it is highlighted.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class Channel(
    val id: Long,
    val price: String,
    val highlight: Boolean
)
