/*
 * Holds a sort option as a selection list entry; a null description reaches wmText as the string
 * "null".
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class OrderVehicleModel(
    val filter: String,
    val description: String? = "",
    val icon: String? = "",
    val id: Int,
    var checked: Boolean?
): SelectionListModel(
    wmId = id.toString(),
    wmText = description.toString()
)
