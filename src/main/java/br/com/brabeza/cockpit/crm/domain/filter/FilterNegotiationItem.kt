/*
 * Holds one filter's category, options, name, parameter and type, all nullable.
 */
package br.com.brabeza.cockpit.crm.domain.filter

import java.io.Serializable

data class FilterNegotiationItem(
    val category: Int?,
    val combo: List<Combo>?,
    val name: String?,
    val parameter: String?,
    val type: String?
) : Serializable
