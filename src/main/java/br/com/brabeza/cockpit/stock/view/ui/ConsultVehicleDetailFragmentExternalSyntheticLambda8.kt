/*
 * Observer that acts for one of two fragments, chosen by classId. Case 0 handles a stock error on
 * ConsultVehicleDetailFragment by rolling back the channel state and showing a snackbar. Any other
 * id refreshes MyActivitiesCRMFragment's appointment list. That branch ignores the delivered value
 * and reads fragment.model.agendamentos.value directly. It then shows either the list or the
 * placeholder.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.view.View
import android.view.animation.AnimationUtils

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesCRMModel
import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentExternalSyntheticLambda8(val captured: BaseFragment, val classId: Int) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (classId) {
            0 -> {
                val fragment = captured as ConsultVehicleDetailFragment
                val model = newValue as StockErrorModel?
                if (model != null) {
                    // The rollback happens before the message, so the screen is restored even if
                    // building the snackbar fails.
                    fragment.rollbackChannels()
                    // Uses the unexpected-error text when the server gives no message.
                    val message = model.data?.message ?: fragment.getString(R.string.error_unexpected)
                    Utils.snackBarMessage(message, fragment.binding?.clVehiclesDetail)
                }
                return
            }
            else -> {
                val fragment = captured as MyActivitiesCRMFragment
                // The delivered value is ignored; the branch always reads the current agendamentos
                // value, and it does nothing when that value is null.
                val value: MyActivitiesCRMModel? = fragment.model.agendamentos.value
                if (value != null) {
                    // Switches to the list view first; each case below that finds no appointments
                    // switches back to the placeholder.
                    fragment.binding?.placeholder?.visibility = View.GONE
                    fragment.binding?.listMyActivitiesCRM?.visibility = View.VISIBLE
                    try {
                        // Only the first group, agendamentos[0], is checked. For example, a first
                        // group whose days are [empty, two items] shows the list, while an empty
                        // first group shows the placeholder even when later groups have entries.
                        if (value.agendamentos.size > 0) {
                            if (value.agendamentos[0].agendamentosDias.size > 0) {
                                val agendamentosDias = value.agendamentos[0].agendamentosDias
                                // The list is shown only when at least one day has appointments
                                if (agendamentosDias.any { !it.agendamentos.isEmpty() }) {
                                    // loadAnimation works as a one-time flag: the layout manager,
                                    // fall-down animation and adapter are attached on the first
                                    // successful load only, and later loads just swap the data.
                                    if (fragment.loadAnimation) {
                                        fragment.loadAnimation = false
                                        val manager = LinearLayoutManager(fragment.context)
                                        fragment.binding?.listMyActivitiesCRM?.layoutManager = manager
                                        val controller = AnimationUtils.loadLayoutAnimation(
                                            fragment.context,
                                            R.anim.layout_animation_fall_down
                                        )
                                        fragment.binding?.listMyActivitiesCRM?.layoutAnimation = controller
                                        fragment.binding?.listMyActivitiesCRM?.scheduleLayoutAnimation()
                                        fragment.binding?.listMyActivitiesCRM?.adapter = fragment.adapter
                                    }
                                    val agendamentosDias2 = value.agendamentos[0].agendamentosDias
                                    // Both the first load and later loads reach this line, so new
                                    // data always goes to the adapter, followed by a full
                                    // notifyDataSetChanged refresh.
                                    fragment.adapter?.setItemView(agendamentosDias2)
                                    fragment.adapter?.notifyDataSetChanged()
                                    return
                                }
                                // Reached when the first group has days but every day's
                                // appointment list is empty.
                                fragment.binding?.placeholder?.visibility = View.VISIBLE
                                fragment.binding?.listMyActivitiesCRM?.visibility = View.GONE
                                return
                            }
                            // Reached when the first group has no days at all.
                            fragment.binding?.placeholder?.visibility = View.VISIBLE
                            fragment.binding?.listMyActivitiesCRM?.visibility = View.GONE
                            return
                        }
                        // Reached when there are no groups.
                        fragment.binding?.placeholder?.visibility = View.VISIBLE
                        fragment.binding?.listMyActivitiesCRM?.visibility = View.GONE
                        return
                    } catch (e: Exception) {
                        // Any exception while reading or binding the data, such as an indexing
                        // error, falls back to the placeholder and stops it from escaping the
                        // observer.
                        fragment.binding?.placeholder?.visibility = View.VISIBLE
                        fragment.binding?.listMyActivitiesCRM?.visibility = View.GONE
                        return
                    }
                }
                return
            }
        }
    }
}
