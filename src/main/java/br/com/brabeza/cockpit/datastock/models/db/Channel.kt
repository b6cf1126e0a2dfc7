/*
 * Immutable channel record that pairs an id with a price held as a String and a highlight flag.
 */
package br.com.brabeza.cockpit.datastock.models.db

data class Channel(
    val id: Long,
    val price: String,
    val highlight: Boolean
)
