/*
 * On every click, calls the given function with the model it was built with and ignores the
 * clicked view.
 */
package br.com.brabeza.design.components.bottomsheet.adapters.holders

import android.view.View

import br.com.brabeza.design.components.models.SelectionListModel

class SingleLineTextClickListener(
    private val model: SelectionListModel,
    private val function: (SelectionListModel) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        function(model)
    }
}
