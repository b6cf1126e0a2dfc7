/*
 * Keeps the adapter's isSelected flag in step with the tracker, rebinding all rows when a
 * selection starts or empties. It passes each changed lead with its new state to onClick.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import androidx.recyclerview.selection.SelectionTracker

class IdentifyLeadSelectionObserver(
    private val adapter: IdentifyLeadAdapter
) : SelectionTracker.SelectionObserver<Long>() {

    override fun onItemStateChanged(key: Long, selected: Boolean) {
        if (!adapter.isSelected){
            adapter.isSelected = true
            //Notifica o adaper
            adapter.notifyDataSetChanged()
        }
        // first throws if no lead in the list has this key.
        val register = adapter.leadsList?.first { it.idNegociacao.toLong() == key }
        adapter.onClick(selected,register)
    }

    override fun onSelectionChanged() {
        if (adapter.selectionTracker.selection.isEmpty) {
            if (adapter.isSelected) {
                adapter.isSelected = false
                adapter.notifyDataSetChanged()
            }
        }
    }
}
