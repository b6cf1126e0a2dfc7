/*
 * Groups one filter's selectable items with a title, a FilterType and a filter string; each Item
 * becomes a ChipListModel built from its id and description.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.ChipListModel

data class FilterVehicleModel(
    var items: List<Item>,
    val title: String,
    var type: FilterType,
    val filter: String
) {

    data class Item(
        val description: String,
        val icon: String?,
        val idItem: Int,
        var checked: Boolean
    ) : ChipListModel(idItem, description)
}
