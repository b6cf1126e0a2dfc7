/*
 * Scrolls the fragment's layout manager back to its saved tab position whenever the observed
 * adapter reports a data change.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.recyclerview.widget.RecyclerView

class LastTabPositionObserver(private val fragment: LeadsCRMFragment) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.linearLayoutManager.scrollToPosition(fragment.lastPositionTabBar)
    }
}
