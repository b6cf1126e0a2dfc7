/*
 * Handles inbox-list emissions for the leads screen and a visibility flag for the market reference
 * view, chosen by classId. For classId 0 a non-null InboxesModel is shown in recyclerViewInbox,
 * handed to inboxesAdapter with the current inbox code, and persisted by replacing all rows in
 * LeadsInboxDAO. One data observer is kept registered on the inbox adapter across emissions, so
 * the instance holds that registration as state between calls. When there is no model or no
 * current inbox, an error toast may be shown instead.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.crm.databinding.FragmentLeadsCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.InboxesCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.InboxesModel
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadsCRMFragmentLambda1(private val fragment: BaseFragment, private val classId: Int) : Observer<Any?> {
    /**
     * Holds the observer registered on the last emission and the adapter it went to, so it can be
     * removed from that same adapter even if inboxesAdapter was replaced since.
     */
    private var inboxDataObserver: RecyclerView.AdapterDataObserver? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    override fun onChanged(`object`: Any?) {
        when (classId) {
            0 -> {
                val leadsFragment = fragment as LeadsCRMFragment
                val inboxesModel = `object` as InboxesModel?
                // Set only when there was a current inbox to show; otherwise the error path runs
                var handled = false
                if (inboxesModel != null) {
                    leadsFragment.stopLoadingSpinner()
                    val binding: FragmentLeadsCrmBinding? = leadsFragment.binding
                    if (binding != null) {
                        binding.recyclerViewInbox.visibility = View.VISIBLE
                    }
                    val binding2: FragmentLeadsCrmBinding? = leadsFragment.binding
                    if (binding2 != null) {
                        // The adapter is reattached on every emission before its data is set and
                        // notifyDataSetChanged is called.
                        binding2.recyclerViewInbox.adapter = leadsFragment.inboxesAdapter
                    }

                    val currentInbox: InboxModel? = leadsFragment.currentInbox
                    if (currentInbox != null) {
                        val code: Int = currentInbox.code
                        val inboxesAdapter: InboxesCRMAdapter? = leadsFragment.inboxesAdapter
                        if (inboxesAdapter != null) {
                            // setItemView runs only with a selected inbox; otherwise the adapter
                            // keeps its previous items and the notify below just redraws them.
                            inboxesAdapter.setItemView(inboxesModel.inboxes, code)
                        }
                    }

                    var adapter: RecyclerView.Adapter<*>? = leadsFragment.inboxesAdapter
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }

                    adapter = leadsFragment.inboxesAdapter
                    if (adapter != null) {
                        // The observer registered on an earlier emission is removed first, so the
                        // adapter holds a single data observer from this callback.
                        inboxDataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
                        // The new observer is registered after notifyDataSetChanged, so it does
                        // not receive the change made by this emission.
                        val newObserver = LeadsCRMFragmentInboxDataObserver(leadsFragment)
                        adapter.registerAdapterDataObserver(newObserver)
                        inboxDataObserver = newObserver
                        observedAdapter = adapter
                    }

                    // Without a host activity there is no DAO, and the stored inboxes are neither
                    // cleared nor replaced.
                    var dao: LeadsInboxDAO? = null
                    val activity: FragmentActivity? = leadsFragment.activity
                    if (activity != null) {
                        dao = LeadsInboxDAO(activity)
                    }

                    if (dao != null) {
                        // deleteAll precedes insert so the stored inboxes match this emission
                        // rather than accumulating copies.
                        dao.deleteAll()
                    }

                    if (dao != null) {
                        dao.insert(inboxesModel)
                    }

                    val selectedInbox: InboxModel? = leadsFragment.currentInbox
                    if (selectedInbox != null) {
                        val code = selectedInbox.code
                        // The list is scrolled only when the activity was opened with an "inbox"
                        // extra and the code is positive; code 3 scrolls to position 2, treating
                        // codes as one-based positions.
                        if (code > 0) {
                            val hostActivity: Activity? = leadsFragment.activity
                            if (hostActivity != null) {
                                val intent: Intent? = hostActivity.intent
                                if (intent != null) {
                                    if (intent.hasExtra("inbox")) {
                                        leadsFragment.linearLayoutManager.scrollToPosition(code - 1)
                                    }
                                }
                            }
                        }
                        handled = true
                    }
                }

                if (!handled) {
                    leadsFragment.stopLoadingSpinner()
                    val inboxesAdapter: InboxesCRMAdapter? = leadsFragment.inboxesAdapter
                    // The toast is skipped only when the inbox adapter exists and is empty; a
                    // missing adapter or one still holding items shows the reload error.
                    if (inboxesAdapter == null || inboxesAdapter.itemCount != 0) {
                        val message: String = leadsFragment.getString(R.string.error_reload_content)
                        leadsFragment.toast(message)
                    }
                }

                return
            }
            else -> {
                val marketReferenceFragment = fragment as IncludeMarketReferenceVehicleFragment
                // A null or false value hides the include with GONE; only true makes it visible.
                val isVisible = `object` as Boolean?
                marketReferenceFragment.binding?.mrInclude?.let {
                    it.visibility = if (isVisible == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

    }
}
