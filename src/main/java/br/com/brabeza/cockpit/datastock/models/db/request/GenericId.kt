/*
 * Wraps one nullable Long id in its own object, so the id may be absent.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class GenericId(
    val id: Long?
)
