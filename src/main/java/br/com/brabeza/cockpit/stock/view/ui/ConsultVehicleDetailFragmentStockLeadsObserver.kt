/*
 * One observer serves two hosts, chosen by classId. For 0, target is the vehicle detail fragment
 * and a stock error is shown in a bottom sheet. For any other id, target is the lead financing
 * activity and the model's current page of leads is appended. In that branch the observed value is
 * only cast; the data is read from the activity's model.leadsList LiveData.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel
import br.com.brabeza.cockpit.crm.view.myfinancings.IdentifyLeadFinancingActivity
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentStockLeadsObserver(private val classId: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val fragment = target as ConsultVehicleDetailFragment
                (value as StockErrorModel?)?.let { stockError ->
                    fragment.viewModel.deleteError.value = null
                    with(BottomSheetDialog()) {
                        message = stockError.data?.message ?: fragment.getString(R.string.error_generic)
                        firstActionText = fragment.getString(R.string.consult_detail_delete_btn_cancel)
                        show(fragment.parentFragmentManager, null)
                    }
                }
            }
            else -> {
                // The cast value is passed to a plain let with no null check, so stopLoading runs
                // for null values too.
                val activity = target as IdentifyLeadFinancingActivity
                (value as LeadCRMModel?).let { leadCRMModel ->
                    activity.stopLoading()

                    // While the model holds no lead list, only the swipe spinner is stopped; the
                    // lists and pagina are left unchanged.
                    when (activity.model.leadsList.value) {
                        null -> {
                            activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
                        }
                        else -> {
                            activity.stopLoading()
                            activity.isLoadingLeads = false
                            activity.binding?.activitySwipeRefreshLayout?.isRefreshing = false
                            // Only the new page is appended to the adapter's list.
                            activity.leadsList.addAll(activity.model.leadsList.value!!.registros)
                            // The same page goes into the adapter's list as well, then the whole
                            // adapter is redrawn; leadsAdapter must already be set or the non-null
                            // assertion throws.
                            activity.leadsAdapter!!.leadsList?.addAll(activity.model.leadsList.value!!.registros)
                            activity.leadsAdapter!!.notifyDataSetChanged()

                            // A page reporting zero total records steps pagina back by one, for
                            // example from 3 to 2.
                            if (activity.model.leadsList.value!!.totalRegistros == 0) {
                                activity.pagina--
                            }
                        }
                    }
                }
            }
        }
    }
}
