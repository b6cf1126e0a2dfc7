/*
 * Callable action that reports an edit success to the fragment's parent manager and then navigates
 * up from it.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import kotlin.jvm.functions.Function0

internal class EditSuccessAction(private val fragment: SummaryVehicleFragment) : Function0<Unit> {
    override fun invoke() {
        publishEditSuccess()
    }

    private fun publishEditSuccess() {
        val data = Bundle()
        // The result bundle is empty, so only the key carries meaning.
        fragment.parentFragmentManager.setFragmentResult("KEY_EDIT_SUCCESS", data)
        fragment.findNavController().navigateUp()
    }
}
