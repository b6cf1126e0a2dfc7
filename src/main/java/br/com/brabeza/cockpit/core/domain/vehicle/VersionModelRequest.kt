/*
 * Plain id and description pair that a data class compares by value.
 */
package br.com.brabeza.cockpit.core.domain.vehicle

data class VersionModelRequest(
    val id: String,
    val description: String
)
