/*
 * Chip list item that hands stkId and description to ChipListModel, plus a mutable type.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.ChipListModel

data class CharacteristicsModel(

    val stkId: Int,
    val description: String,
    var type: Long
) : ChipListModel(stkId, description)
