/*
 * Routes LiveData emissions for the leads screen and the market reference view to UI updates,
 * picking the branch by classId. For classId 0 a LeadCRMModel page is appended to the fragment's
 * leadsList and pushed into leadsAdapter together with currentInbox, and loading flags and the
 * swipe spinner are reset. A null model clears the adapter to an empty list instead. Any other
 * classId shows the market reference include and fills it from a MarketReferenceModel.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadsCRMAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.design.components.marketreference.model.MarketReferenceModel
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The casts in each branch throw ClassCastException when fragment or the emitted value does not
 * match the type that classId selects.
 */
class LeadsCRMFragmentLambda0(private val fragment: BaseFragment, private val classId: Int) : Observer<Any?> {
    override fun onChanged(`object`: Any?) {
        when (classId) {
             0 -> {
                 val leadsFragment = fragment as LeadsCRMFragment
                 val model = `object` as LeadCRMModel?
                 if (model != null) {
                    leadsFragment.stopLoadingSpinner()
                    leadsFragment.isLoadingLeads = false
                    var swipeRefreshLayout: SwipeRefreshLayout? = leadsFragment.binding?.activitySwipeRefreshLayout

                    if (swipeRefreshLayout != null) {
                       swipeRefreshLayout.setRefreshing(false)
                    }

                    // Pages accumulate: each emission appends its registros to the existing
                    // leadsList, so e.g. 20 held leads plus a page of 10 gives 30.
                    if (!model.registros.isEmpty()) {
                        leadsFragment.leadsList.addAll(model.registros)
                    }

                    val leadsList = leadsFragment.leadsList
                    // isSearchingFiltered is set by the search reset click, which also starts the
                    // swipe spinner; the first result after it clears the flag so later pages go
                    // through the else branch.
                    if (leadsFragment.isSearchingFiltered) {
                        leadsFragment.isSearchingFiltered = false
                        swipeRefreshLayout = leadsFragment.binding?.activitySwipeRefreshLayout

                        if (swipeRefreshLayout != null) {
                           swipeRefreshLayout.setRefreshing(false)
                        }
                     } else {
                        leadsFragment.stopLoadingSpinner()
                     }

                    // lastLeadsQty records the total accumulated so far, not the size of the page
                    // just received.
                    leadsFragment.lastLeadsQty = leadsList.size
                    val currentAdapter: LeadsCRMAdapter? = leadsFragment.leadsAdapter
                    // Because lastLeadsQty was just set to leadsList.size, this condition holds
                    // exactly when leadsList is empty, whatever the adapter holds.
                    if ((currentAdapter != null && (currentAdapter.itemCount == 0 && (leadsFragment.lastLeadsQty == 0)))
                       || (leadsList.isEmpty())) {
                       // The list is only refreshed here when a placeholder can be shown for it
                       if (leadsFragment.placeholderHelper != null) {
                          // setItemView runs before setItemInbox, so the adapter receives the list
                          // first and the selected inbox second.
                          var leadsAdapter: LeadsCRMAdapter? = leadsFragment.leadsAdapter
                          if (leadsAdapter != null) {
                             leadsAdapter.setItemView(leadsList, leadsFragment.isOpenSearchActive)
                          }

                          val currentInbox = leadsFragment.currentInbox
                          if (currentInbox != null) {
                             leadsAdapter = leadsFragment.leadsAdapter
                             if (leadsAdapter != null) {
                                leadsAdapter.setItemInbox(currentInbox, leadsFragment.isOpenSearchActive)
                             }
                          }
                       }
                    } else {
                       var leadsAdapter: LeadsCRMAdapter? = leadsFragment.leadsAdapter
                       if (leadsAdapter != null) {
                          leadsAdapter.setItemView(leadsList, leadsFragment.isOpenSearchActive)
                       }

                       val currentInbox = leadsFragment.currentInbox
                       if (currentInbox != null) {
                          leadsAdapter = leadsFragment.leadsAdapter
                          if (leadsAdapter != null) {
                             leadsAdapter.setItemInbox(currentInbox, leadsFragment.isOpenSearchActive)
                          }
                       }

                        // Both flags are cleared together, so the scroll-to-top and fall-down
                        // animation play once until either flag is set again.
                        if (leadsFragment.firstLoad || leadsFragment.fadeInOut) {
                           leadsFragment.firstLoad = false
                           leadsFragment.fadeInOut = false
                           val binding = leadsFragment.binding
                           if (binding != null) {
                              val recyclerView = binding.activityRecyclerView
                              if (recyclerView != null) {
                                 recyclerView.scrollToPosition(0)
                              }
                           }

                          // The context comes from the RecyclerView itself; if the binding is
                          // gone, context and the view updates below fall back to null and do
                          // nothing.
                          val context: Context? = leadsFragment.binding?.activityRecyclerView?.context
                          leadsFragment.binding?.activityRecyclerView?.visibility = View.VISIBLE

                          val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
                          leadsFragment.binding?.activityRecyclerView?.layoutAnimation = controller
                          // scheduleLayoutAnimation makes the controller play on the next layout
                          // pass instead of waiting for a later change to the list.
                          leadsFragment.binding?.activityRecyclerView?.scheduleLayoutAnimation()
                       }
                    }

                     // An empty result steps the page counter back by one, e.g. page 3 becomes 2,
                     // regardless of whether registros were appended.
                     if (model.totalRegistros == 0) {
                        leadsFragment.page--
                     }
                 }

                 // A null emission is treated as a failed or empty load: lastLeadsQty becomes 0
                 // and the adapter shows an empty list, but leadsList itself is left as it was.
                 if (model == null) {
                    leadsFragment.stopLoadingSpinner()
                    val emptyList = ArrayList<Registros>()
                    leadsFragment.isLoadingLeads = false
                    val swipeRefreshLayout: SwipeRefreshLayout? = leadsFragment.binding?.activitySwipeRefreshLayout

                    if (swipeRefreshLayout != null) {
                       swipeRefreshLayout.setRefreshing(false)
                    }

                    leadsFragment.lastLeadsQty = 0
                    val currentInbox = leadsFragment.currentInbox
                    if (currentInbox != null) {
                       val leadsAdapter: LeadsCRMAdapter? = leadsFragment.leadsAdapter
                       if (leadsAdapter != null) {
                          // In this path the inbox is set before the empty list, the reverse of
                          // the order used for a non-null model.
                          leadsAdapter.setItemInbox(currentInbox, leadsFragment.isOpenSearchActive)
                       }
                    }

                    val leadsAdapter: LeadsCRMAdapter? = leadsFragment.leadsAdapter
                    if (leadsAdapter != null) {
                       leadsAdapter.setItemView(emptyList, leadsFragment.isOpenSearchActive)
                    }
                 }
                 return
             }
             else -> {
                 // A null MarketReferenceModel leaves the include's visibility and values
                 // unchanged.
                 val marketReferenceFragment = fragment as IncludeMarketReferenceVehicleFragment
                 val marketReference = `object` as MarketReferenceModel?
                if (marketReference != null) {
                    marketReferenceFragment.binding?.mrInclude?.let {
                        it.visibility = View.VISIBLE
                    }
                    marketReferenceFragment.binding?.mrInclude?.let {
                        it.setValues(marketReference)
                    }
                }
                 return
             }
        }
    }
}
