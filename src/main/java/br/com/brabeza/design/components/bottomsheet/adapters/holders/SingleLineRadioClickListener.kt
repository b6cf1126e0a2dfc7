/*
 * On every click, passes its fixed model to the given function, whichever view fired the click.
 */
package br.com.brabeza.design.components.bottomsheet.adapters.holders

import android.view.View

import br.com.brabeza.design.components.models.SelectionListModel

class SingleLineRadioClickListener(
    private val model: SelectionListModel,
    private val function: (SelectionListModel) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        function(model)
    }
}
