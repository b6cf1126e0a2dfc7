/*
 * Observer that dispatches by classId: 0 sends an SdkResult to CameraActivity, 1 navigates
 * IncludeMarketReferenceVehicleFragment once a Long vehicle id arrives, and any other id forwards
 * to TextPhotoEditorPreviewFragment. Each branch casts the target to its own type, so target and
 * id must be paired at creation.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.camera.preview.photo.TextPhotoEditorPreviewFragment
import com.torritec.sdk.data.SdkResult

class CameraActivityLambda2(target: Any?, classId: Int) : Observer<Any?> {
    val classId: Int = classId
    val target: Any? = target

    override fun onChanged(value: Any?) {
        val i = this.classId
        val obj2 = this.target
        when (i) {
            0 -> {
                CameraActivity.onSdkResult(obj2 as CameraActivity, value as SdkResult<*>?)
                return
            }
            1 -> {
                val fragment = obj2 as IncludeMarketReferenceVehicleFragment
                val number = value as Long?
                if (number != null) {
                    // isEdit is compared with false, so a null isEdit counts as edit mode and only
                    // navigates up; for example, id 42 with isEdit false opens the edit
                    // destination with vehicleId 42.
                    if (fragment.viewModel.isEdit == false) {
                        // Removing saveVehicleModel observers first stops a repeated emission from
                        // navigating a second time.
                        fragment.viewModel.saveVehicleModel.removeObservers(fragment.viewLifecycleOwner)
                        val controller = fragment.findNavController()
                        val bundle = Bundle()
                        bundle.putLong("vehicleId", number)
                        // Null NavOptions and null navigator extras give default navigation.
                        controller.navigate(R.id.action_includeMarketReferenceVehicleFragment_to_nav_edit, bundle, null, null)
                    } else {
                        fragment.findNavController().navigateUp()
                    }
                }
                return
            }
            else -> {
                TextPhotoEditorPreviewFragment.`warnReprocessed$lambda$4`(obj2 as TextPhotoEditorPreviewFragment, value as Void?)
                return
            }
        }
    }
}
