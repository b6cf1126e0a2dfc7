/*
 * Style option usable in selection lists, showing its integer id as text, plus a mutable type.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class StyleModel(val id: Int, val description: String, var type: Long) : SelectionListModel(
    wmId = id.toString(),
    wmText = description
)
