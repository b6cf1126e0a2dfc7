/*
 * Reacts to LiveData changes for one of two hosts, chosen by classId. With 0, it ignores the
 * emitted value and reads the panel's current performance data. It fills three label and
 * percentage pairs according to the user's role, colors the numbers, passes the chosen color names
 * to the view model and saves the labels and values to shared preferences. Any other classId hands
 * the emitted VehicleModel to the summary fragment's handleVehicle.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.crm.domain.painel.PanelPerformanceStore
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class PainelObserver(
    private val fragment: BaseFragment,
    private val classId: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (classId) {
            0 -> {
                val fragment = fragment as PainelCRMFragment
                // This reads performanceData directly rather than the emitted value. The !! throws
                // if that value is still null, and the cast throws if it is not a
                // PanelPerformanceStore.
                val currentPanelPerformanceData =
                    fragment.panelViewModel.performanceData.value!! as PanelPerformanceStore
                val firstColor: String
                // This stays "gray" in the role-4 branch; only the other branch replaces it with
                // "red".
                var secondColor = "gray"
                val userRole =
                    UserDataLocal.getInstance(fragment.context).role

                // These six are declared without values and assigned once in each branch, so
                // Kotlin guarantees all of them are set before the preferences are written at the
                // end.
                val currentConvertionLabel: String
                val currentConvertionValue: String
                val bestSellerConvertionLabel: String
                val bestSellerConvertionValue: String
                val convertionStoreLabel: String
                val convertionStoreValue: String

                // Role 4 compares the user's own conversion with the best seller and the store
                if (userRole == 4) {
                    fragment.binding?.labelMyConvertion?.text = fragment.getString(R.string.my_convertion)
                    fragment.binding?.labelConvertionBestSeller?.text =
                        fragment.getString(R.string.convertion_best_seller)
                    fragment.binding?.labelConvertionMyStore?.text =
                        fragment.getString(R.string.convertion_my_store)
                    fragment.binding?.numberMyConvertion?.text =
                        fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.user)
                    fragment.binding?.numberConvertionBestSeller?.text =
                        fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.bestSeller)
                    fragment.binding?.numberConvertionMyStore?.text =
                        fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.loja)
                    currentConvertionLabel=fragment.getString(R.string.my_convertion)
                    bestSellerConvertionLabel=fragment.getString(R.string.convertion_best_seller)
                    convertionStoreLabel=fragment.getString(R.string.convertion_my_store)
                    // Stored values here are built with string templates rather than textPercent,
                    // as the other branch does, so a missing conversion is saved as "null%".
                    currentConvertionValue= "${currentPanelPerformanceData.conversions?.user}%"
                    bestSellerConvertionValue= "${currentPanelPerformanceData.conversions?.bestSeller}%"
                    convertionStoreValue= "${currentPanelPerformanceData.conversions?.loja}%"

                    // Missing or non-integer values fall back to 0. For example, user "12.5" fails
                    // toIntOrNull and counts as 0, so against best seller "10" the user's number
                    // turns red.
                    val firstUserConvertion = currentPanelPerformanceData.conversions?.user?.toIntOrNull() ?: 0
                    val firstSellerConvertion = currentPanelPerformanceData.conversions?.bestSeller?.toIntOrNull() ?: 0

                    // A tie counts as success: user 30 against best seller 30 shows green.
                    if (firstUserConvertion >= firstSellerConvertion) {
                        fragment.binding?.numberMyConvertion?.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.color_cell_published
                            )
                        )
                        firstColor = "green"
                    } else {
                        fragment.binding?.numberMyConvertion?.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.color_primary_old
                            )
                        )
                        firstColor = "red"
                    }
                    // The best-seller number gets the published color in both role branches,
                    // whatever the comparison gives.
                    fragment.binding?.numberConvertionBestSeller?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_cell_published
                        )
                    )
                    // This passes the colors chosen here: green or red for the user's figure, gray
                    // for the second.
                    fragment.panelViewModel.sharedSaveColorPerformanceData(firstColor, secondColor)

                } else {
                    fragment.binding?.labelMyConvertion?.text = fragment.getString(R.string.convertion_store)
                    fragment.binding?.labelConvertionBestSeller?.text =
                        fragment.getString(R.string.convertion_best_seller)
                    fragment.binding?.labelConvertionMyStore?.text =
                        fragment.getString(R.string.convertion_worse_seller)
                    fragment.binding?.numberMyConvertion?.text =
                        fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.loja)
                    fragment.binding?.numberConvertionBestSeller?.text =
                        fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.bestSeller)
                    fragment.binding?.numberConvertionMyStore?.text =
                        fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.worstSeller)
                    currentConvertionLabel=fragment.getString(R.string.convertion_store)
                    bestSellerConvertionLabel=fragment.getString(R.string.convertion_best_seller)
                    convertionStoreLabel=fragment.getString(R.string.convertion_worse_seller)
                    // In this branch the preference values use the same textPercent formatting as
                    // the on-screen numbers.
                    currentConvertionValue=fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.loja)
                    bestSellerConvertionValue=fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.bestSeller)
                    convertionStoreValue=fragment.getString(R.string.textPercent, currentPanelPerformanceData.conversions?.worstSeller)
                    fragment.binding?.numberConvertionBestSeller?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_cell_published
                        )
                    )
                    fragment.binding?.numberConvertionMyStore?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color_primary_old
                        )
                    )
                    // These colors are fixed: gray for the store figure and red for the worst
                    // seller, matching the red text set just above.
                    firstColor = "gray"
                    secondColor = "red"
                    fragment.panelViewModel.sharedSaveColorPerformanceData(firstColor, secondColor)
                }
                // Both branches write the same six keys, so each emission overwrites what the
                // previous one stored, whatever the role was then.
                fragment.panelViewModel.sharedPreferencesUtil.apply {
                    save("br.com.brabeza.revendedor.number_my_convertion", currentConvertionValue)
                    save("br.com.brabeza.revendedor.label_my_convertion", currentConvertionLabel)

                    save("br.com.brabeza.revendedor.number_convertion_best_seller", bestSellerConvertionValue)
                    save("br.com.brabeza.revendedor.label_convertion_best_seller", bestSellerConvertionLabel)

                    save("br.com.brabeza.revendedor.number_convertion_my_store", convertionStoreValue)
                    save("br.com.brabeza.revendedor.label_convertion_my_store", convertionStoreLabel)

                }
            }
            else -> {
                // Here the host must be a SummaryVehicleFragment and the emitted value a non-null
                // VehicleModel; otherwise one of these casts throws.
                val fragment = fragment as SummaryVehicleFragment
                val entity = data as VehicleModel

                fragment.handleVehicle(entity)
            }
        }
    }
}
