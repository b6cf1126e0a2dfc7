/*
 * A brand record whose id is required, while description and logo may be null.
 */
package br.com.brabeza.cockpit.datastock.models

data class Brand(
    val id: Long,
    val description: String?,
    val logo: String?
)
