/*
 * Handles observer values for two receivers, chosen by classId. Case 0 receives the modality list
 * for ConsultVehicleDetailFragment. A non-empty list opens a ModalityBottomSheet to pick from. An
 * empty list opens an error dialog with a single cancel action. Any other id forwards the value as
 * a nullable Int to ExteriorStartPositionActivity.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

import com.torritec.sdk.camera.cameranew.main2.ExteriorStartPositionActivity

class ConsultVehicleDetailFragmentExternalSyntheticLambda7(val captured: Any, val classId: Int) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (classId) {
            0 -> {
                val fragment = captured as ConsultVehicleDetailFragment
                // Element type is taken from the bottom sheet's parameter
                @Suppress("UNCHECKED_CAST")
                val list = newValue as List<Nothing>?
                if (list != null) {
                    // Clears the result before showing any sheet, so a later delivery of this
                    // LiveData carries null and the null check above skips it instead of opening
                    // the sheet again.
                    fragment.viewModel.modalityListResult.value = null
                    if (!list.isEmpty()) {
                        // The title is read from requireContext, which throws if the fragment is
                        // no longer attached.
                        val string = fragment.requireContext().getString(R.string.consult_detail_modality_title)
                        // The selection callback receives the same list that was shown, so a
                        // chosen item can be matched against it.
                        val onSelect = `ConsultVehicleDetailFragment$showBottomSheetModality$1`(list, fragment)
                        val onDismiss = `ConsultVehicleDetailFragment$showBottomSheetModality$2`(fragment)
                        // The sheet goes to parentFragmentManager with a null tag, so a second
                        // non-empty delivery would stack another sheet.
                        ModalityBottomSheet(string, list, onSelect, onDismiss)
                            .show(fragment.parentFragmentManager, null)
                    } else {
                        // An empty list means no modality can be chosen, so an error message with
                        // one cancel button is shown in place of the sheet.
                        val dialog = BottomSheetDialog()
                        dialog.message = fragment.getString(R.string.consult_detail_modality_error)
                        dialog.firstActionText = fragment.getString(R.string.consult_detail_modality_btn_cancel)
                        dialog.onFirstAction = `ConsultVehicleDetailFragment$setupResult$3$1$1`(fragment)
                        // The cancel-action callback is set separately from the button action, so
                        // dismissing the dialog gets its own handler.
                        dialog.onCancelAction = `ConsultVehicleDetailFragment$setupResult$3$1$2`(fragment)
                        dialog.show(fragment.parentFragmentManager, null)
                    }
                }
                return
            }
            else -> {
                ExteriorStartPositionActivity.`$r8$lambda$rii6ZggiE2CNZa88wAP2A9pM9EI`(
                    captured as ExteriorStartPositionActivity,
                    newValue as Int?
                )
                return
            }
        }
    }
}
