/*
 * Holds a record's id and an optional description that may be null.
 */
package br.com.brabeza.cockpit.datastock.models

data class Model(
    val id: Long,
    val description: String?
)
