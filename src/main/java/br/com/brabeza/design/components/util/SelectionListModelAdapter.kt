/*
 * Holds one list row: a selection or chip model, its TITLE or CHILD role, a group name and a
 * mutable checked flag.
 */
package br.com.brabeza.design.components.util

import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.design.components.models.SelectionListModel

class SelectionListModelAdapter(
    val selectionModel: SelectionListModel? = null,
    val chipModel: ChipListModel? = null,
    val type: TYPE? = null,
    val group: String? = null
) {
    enum class TYPE {
        TITLE, CHILD
    }

    var checked: Boolean = false
}
