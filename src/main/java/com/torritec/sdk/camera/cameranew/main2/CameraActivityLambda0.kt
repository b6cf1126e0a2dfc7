/*
 * Routes each LiveData emission to one of three handlers, picked by the classId given at
 * construction: 0 forwards a nullable Boolean to CameraActivity, 1 updates the manual color
 * dropdown of IncludeMainDataVehicleFragment, and any other id forwards to
 * TextPhotoEditorPreviewFragment. The target is untyped and is cast inside each branch, so a
 * target paired with the wrong id throws ClassCastException on the first emission.
 */
package com.torritec.sdk.camera.cameranew.main2

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataVehicleFragment
import com.torritec.sdk.camera.preview.photo.TextPhotoEditorPreviewFragment

class CameraActivityLambda0(target: Any?, classId: Int) : Observer<Any?> {
    val classId: Int = classId
    val target: Any? = target

    override fun onChanged(value: Any?) {
        val i = this.classId
        val obj2 = this.target
        when (i) {
            0 -> {
                CameraActivity.onBooleanStateChanged(obj2 as CameraActivity, value as Boolean?)
                return
            }
            1 -> {
                val fragment = obj2 as IncludeMainDataVehicleFragment
                val model = value as ColorModel?
                // Without a selectable color the dropdown is disabled and cleared
                model?.let { fragment.binding?.ddInitialManualColor?.setSelectedItem(it) } ?: run {
                    fragment.binding?.ddInitialManualColor?.isEnabled = false
                    fragment.binding?.ddInitialManualColor?.clearSelectedItem()
                }
                return
            }
            else -> {
                TextPhotoEditorPreviewFragment.`onActivityCreated$lambda$5`(obj2 as TextPhotoEditorPreviewFragment, value as Void?)
                return
            }
        }
    }
}
