/*
 * Dispatches a LiveData value by classId: 0 passes a PromptedAction to CameraActivity, 1 reacts to
 * a Long vehicle id for IncludeMainDataVehicleFragment, and any other id hands the raw value to
 * TextPhotoEditorPreviewFragment. Each branch casts the target to a fixed type, so target and id
 * must be created as a matching pair.
 */
package com.torritec.sdk.camera.cameranew.main2

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataVehicleFragment
import com.torritec.sdk.camera.preview.photo.TextPhotoEditorPreviewFragment
import com.torritec.sdk.common.view.PromptedAction

class CameraActivityLambda1(target: Any?, classId: Int) : Observer<Any?> {
    val classId: Int = classId
    val target: Any? = target

    override fun onChanged(value: Any?) {
        val i = this.classId
        val obj2 = this.target
        when (i) {
            0 -> {
                CameraActivity.onPromptedAction(obj2 as CameraActivity, value as PromptedAction?)
                return
            }
            1 -> {
                val fragment = obj2 as IncludeMainDataVehicleFragment
                val number = value as Long?
                if (number != null) {
                    if (!fragment.isEdit()) {
                        // saveVehicleModel observers are removed before nextStep, so a later
                        // emission cannot run nextStep a second time.
                        fragment.viewModel.saveVehicleModel.removeObservers(fragment.viewLifecycleOwner)
                        fragment.nextStep(number)
                    } else {
                        // In edit mode the fragment only returns to the previous destination.
                        fragment.findNavController().navigateUp()
                    }
                }
                return
            }
            else -> {
                TextPhotoEditorPreviewFragment.`warnReprocessed$lambda$3`(obj2 as TextPhotoEditorPreviewFragment, value)
                return
            }
        }
    }
}
