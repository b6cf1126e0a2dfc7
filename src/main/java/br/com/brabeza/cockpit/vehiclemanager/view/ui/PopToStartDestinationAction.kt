/*
 * Callable action that clears the fragment's back stack down to the start destination of the
 * current navigation graph.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController

import kotlin.jvm.functions.Function0

internal class PopToStartDestinationAction(private val fragment: SummaryVehicleFragment) : Function0<Unit> {
    override fun invoke() {
        popToStartDestination()
    }

    private fun popToStartDestination() {
        val controller = fragment.findNavController()
        // Passing false keeps the start destination itself on the stack, so it becomes the visible
        // screen.
        controller.popBackStack(
            fragment.findNavController().graph.findStartDestination().id, false
        )
    }
}
