/*
 * Handles a LiveData value with one of three handlers on target, chosen by classId. 0 applies the
 * same authentication check as BaseActivity.observeWithRedirect. 1 updates the manual style
 * dropdown of an IncludeMainDataMotorcycleFragment. Any other id passes the value, as an Int, to a
 * static method of PhotoEditorPreviewFragment.
 */
package br.com.brabeza.cockpit.core.base

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.domain.ErrorModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataMotorcycleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataVehicleFragment
import br.com.brabeza.network.exception.AuthenticationException

import com.torritec.sdk.camera.preview.photo.PhotoEditorPreviewFragment

class BaseActivityExternalSyntheticLambda3(val target: Any, val classId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val baseActivity = target as BaseActivity
                if (value !is ErrorModel) {
                    return
                }
                // Only an ErrorModel whose throwable is an AuthenticationException reaches
                // redirectToLogin; any other value returns early.
                val th = value.throwable
                if (th == null || th !is AuthenticationException) {
                    return
                }
                baseActivity.redirectToLogin()
            }
            1 -> {
                val includeMainDataVehicleFragment: IncludeMainDataVehicleFragment = target as IncludeMainDataMotorcycleFragment
                // A style selects the matching StyleModel and then asks the view model for years;
                // null disables and clears the dropdown.
                val style = value as ModelVehicleModel.Style?
                if (style != null) {
                    includeMainDataVehicleFragment.binding?.ddInitialManualStyle?.setSelectedItem(StyleModel(style.id.toInt(), style.description, 2L))
                    includeMainDataVehicleFragment.viewModel.getYears()
                } else {
                    includeMainDataVehicleFragment.binding?.ddInitialManualStyle?.isEnabled = false
                    includeMainDataVehicleFragment.binding?.ddInitialManualStyle?.clearSelectedItem()
                }
            }
            else -> PhotoEditorPreviewFragment.`$r8$lambda$upC13DK36rPFQFbP2cGilsmIGsw`(target as PhotoEditorPreviewFragment, value as Int?)
        }
    }
}
