/*
 * Groups an optional Youtube reference and an optional Upload; either or both may be null.
 */
package br.com.brabeza.cockpit.datastock.models.db.request

data class Videos(
    val youtube: Youtube?,
    val upload: Upload?
)
