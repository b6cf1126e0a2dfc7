/*
 * Handles a click on a selection row by passing the row's SelectionListModel and its adapter
 * group, which may be null, to onSelect.
 */
package br.com.brabeza.design.components.list.adapters.holders

import android.view.View
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.design.components.util.SelectionListModelAdapter

class SelectionSearchListClickListener(
    val onSelect: (SelectionListModel, String?) -> Unit,
    val model: SelectionListModel,
    val modelAdapter: SelectionListModelAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        onSelect(model, modelAdapter.group)
    }
}
