/*
 * Pairs a description with an id that, unlike in GenericId, is a String.
 */
package br.com.brabeza.cockpit.datastock.models

data class GenericStringId(
    val description: String?,
    val id: String
)
