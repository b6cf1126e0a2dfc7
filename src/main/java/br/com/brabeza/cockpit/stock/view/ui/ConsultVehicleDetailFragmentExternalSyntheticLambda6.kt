/*
 * Routes one LiveData observer to one of three handlers chosen by classId, using the captured
 * object as that handler's receiver. Case 0 treats the value as a ModalityResponse for
 * ConsultVehicleDetailFragment. Case 1 treats it as a StockErrorModel for
 * IncludeOptionalsVehicleFragment. Any other id forwards the value as a Spin to
 * ExteriorStartPositionActivity. The casts assume the captured object and the value match the id;
 * a mismatch throws ClassCastException.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

import com.torritec.sdk.camera.cameranew.main2.ExteriorStartPositionActivity
import com.torritec.sdk.data.Spin

class ConsultVehicleDetailFragmentExternalSyntheticLambda6(val captured: Any, val classId: Int) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (classId) {
            0 -> {
                val fragment = captured as ConsultVehicleDetailFragment
                val response = newValue as ModalityResponse?
                if (response != null) {
                    // Only a non-null response counts as success; a null value is ignored.
                    fragment.showPublishedMessage()
                }
                return
            }
            1 -> {
                val fragment = captured as IncludeOptionalsVehicleFragment
                val model = newValue as StockErrorModel?
                if (model != null) {
                    // Falls back to the generic error text when the model has no data or the data
                    // has no message.
                    val message = model.data?.message ?: fragment.getString(R.string.error_generic)
                    Utils.snackBarMessage(message, fragment.binding?.root)
                }
                return
            }
            else -> {
                // Every classId other than 0 and 1 ends up here, so a wrong id passes a fragment
                // where an ExteriorStartPositionActivity is expected.
                ExteriorStartPositionActivity.`$r8$lambda$XxxhRoXohJNW59TAWt7krwf901I`(
                    captured as ExteriorStartPositionActivity,
                    newValue as Spin
                )
                return
            }
        }
    }
}
