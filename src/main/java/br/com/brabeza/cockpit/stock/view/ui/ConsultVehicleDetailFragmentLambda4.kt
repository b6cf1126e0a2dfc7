/*
 * Another observer switched by classId. With 0, it takes an error model for
 * ConsultVehicleDetailFragment, shows it in a snackbar and redraws the integrations from the
 * channels already held. With any other value, it takes the optionals list for
 * IncludeOptionalsVehicleFragment. It fills the chip list by category, preselects the vehicle's
 * current optionals and keeps the soft keyboard hidden. Null values do nothing in either branch.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.view.WindowManager
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import br.com.brabeza.design.components.list.SelectionChipList
import br.com.brabeza.design.components.models.ChipListModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentLambda4(private val fragment: BaseFragment, private val classId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val consultVehicleDetailFragment = fragment as ConsultVehicleDetailFragment
                val errorResponse = value as StockErrorModel?
                if (errorResponse != null) {
                    // The server's message is preferred. A missing data object or message falls
                    // back to the generic error string.
                    val msg = errorResponse.data?.message
                    if (msg != null) {
                        Utils.snackBarMessage(msg, consultVehicleDetailFragment.binding?.clVehiclesDetail)
                    } else {
                        Utils.snackBarMessage(consultVehicleDetailFragment.getString(R.string.error_generic), consultVehicleDetailFragment.binding?.clVehiclesDetail)
                    }
                    // Uses the last channels value the view model holds, so the section is redrawn
                    // after the error. Nothing is redrawn when no channels have arrived.
                    val channels: List<ChannelsVehicleModel>? = consultVehicleDetailFragment.viewModel.channelsResult.value
                    if (channels != null) {
                        consultVehicleDetailFragment.setupIntegrations(channels)
                    }
                }
            }
            else -> {
                val includeOptionalsVehicleFragment = fragment as IncludeOptionalsVehicleFragment
                @Suppress("UNCHECKED_CAST")
                val optionalModel = value as List<OptionalsModel>?
                if (optionalModel != null && optionalModel.isNotEmpty()) {
                    val selectionChipList: SelectionChipList? = includeOptionalsVehicleFragment.binding?.sclOptionals
                    if (selectionChipList != null) {
                        // Each OptionalsModel becomes one category, keyed by its description, with
                        // its optional chips as entries, in list order. When two models share a
                        // description, the later value wins but keeps the first position. For
                        // example, [A→x, B→y, A→z] gives {A: z, B: y}.
                        val result = LinkedHashMap<String, List<ChipListModel>>(optionalModel.associate { it.description to it.optional })
                        selectionChipList.setCategoryList(includeOptionalsVehicleFragment.getString(R.string.include_optionals_vehicle_hint), result)
                    }
                    val optionalList = includeOptionalsVehicleFragment.viewModel.vehicleModel?.optional
                    if (optionalList != null) {
                        val selectionChipList2: SelectionChipList? = includeOptionalsVehicleFragment.binding?.sclOptionals
                        if (selectionChipList2 != null) {
                            // Selection runs after setCategoryList, so it applies to the
                            // categories just set. An optional with a null id is selected as 0.
                            selectionChipList2.setSelectionsById(optionalList.map { it.id?.toInt() ?: 0 })
                        }
                    }
                    // keep the soft keyboard hidden
                    includeOptionalsVehicleFragment.requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                }
            }
        }
    }
}
