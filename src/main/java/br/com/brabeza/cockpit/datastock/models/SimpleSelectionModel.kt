/*
 * Adapts an id and description pair for selection lists, passing the id as text and the
 * description as display text.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

class SimpleSelectionModel(
        val id: Long,
        val description: String
) : SelectionListModel(
        wmId = id.toString(),
        wmText = description
)
