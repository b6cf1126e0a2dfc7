/*
 * Callable action that, when invoked, navigates up one level through the SummaryVehicleFragment's
 * navigation controller.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import androidx.navigation.fragment.findNavController

import kotlin.jvm.functions.Function0

internal class NavigateUpAction(private val fragment: SummaryVehicleFragment) : Function0<Unit> {
    override fun invoke() {
        navigateUp()
    }

    private fun navigateUp() {
        fragment.findNavController().navigateUp()
    }
}
