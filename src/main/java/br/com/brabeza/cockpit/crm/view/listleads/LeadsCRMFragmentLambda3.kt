/*
 * Click listener shared by three targets and chosen by classId. For 0 it resets the leads screen
 * from an active search back to the unfiltered inbox view. For 1 it cancels a dialog, and
 * otherwise it forwards the click to an ItemPreviewEditorFragment.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.app.Dialog
import android.view.View

import androidx.appcompat.widget.SearchView

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.webmotorsrevendedor.production.R

import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewEditorFragment

class LeadsCRMFragmentLambda3(private val listener: View.OnCreateContextMenuListener, private val classId: Int) : View.OnClickListener  {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                val fragment = listener as LeadsCRMFragment
                fragment.isOpenSearchActive = false
                // isSearchingFiltered tells the next leads emission to clear the swipe spinner
                // that is started two lines below.
                fragment.isSearchingFiltered = true
                fragment.binding?.activityRecyclerView?.scrollToPosition(0)
                fragment.binding?.activitySwipeRefreshLayout?.setRefreshing(true)
                fragment.context?.let {
                    // The saved text filter is emptied before reloading, so the reload is not
                    // filtered by a previous query.
                    SharedPreferencesUtil.getInstance(it).save("br.com.brabeza.revendedor.lead-text-filter", "")
                }
                // The page counter and leadsList are reset together, because the leads observer
                // appends each page to leadsList; keeping the old list would show stale leads
                // above the new first page.
                fragment.page = 1
                fragment.leadsList = ArrayList()
                fragment.binding?.recyclerViewInbox?.setVisibility(View.VISIBLE)
                fragment.binding?.activityLeadsSubHeader?.setVisibility(View.GONE)
                // minimumHiddenItemsBeforeLoading is set back to 10 for the unfiltered list.
                fragment.minimumHiddenItemsBeforeLoading = 10
                // loadInbox and reloadLeads(false) are started only after all paging state has
                // been reset.
                fragment.loadInbox()
                fragment.reloadLeads(false)
                fragment.forceCloseSearchBar()

                // The search view is looked up in the host activity's menu, and the cast throws if
                // R.id.action_offer_search is not present there.
                val searchView = fragment.requireActivity().findViewById<View>(R.id.action_offer_search) as SearchView
                fragment.stored_text = ""
                // Passing false clears the query text without submitting it, so no new search
                // starts.
                searchView.setQuery("", false)
            }

            1 -> {
                val dialog = listener as Dialog
                dialog.cancel()
            }
            else -> {
                val fragment = listener as ItemPreviewEditorFragment
                // view is nullable here and is passed on as received.
                fragment.handleClick(view)
            }
        }
    }
}
