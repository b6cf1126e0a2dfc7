/*
 * Groups chip-displayable optional items under a category id, description and type.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.ChipListModel

data class OptionalsModel(
    val id: Long,
    val description: String,
    var type: Long,
    val optional: List<OptionalsChildModel>
) {
    /**
     * Feeds opt_id and description to ChipListModel as its id and text.
     */
    class OptionalsChildModel(
        val opt_id: Int,
        val description: String

    ): ChipListModel(
        id = opt_id,
        text = description
    )
}
