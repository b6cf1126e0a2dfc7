/*
 * Pairs an Int id with a description that may be null.
 */
package br.com.brabeza.cockpit.datastock.models

data class GenericId(
    val description: String?,
    val id: Int
)
