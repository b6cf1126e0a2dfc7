/*
 * Shows a short toast for a Vision360 error whose success equals false, using its message or the
 * unexpected-error string when that is null; null values and any other success show nothing.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.widget.Toast

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.vision360.domain.Vision360ErrorModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentVision360ErrorObserver(
    private val fragment: ConsultVehicleDetailFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Vision360ErrorModel?
        if (result != null && result.success == false) {
            Toast.makeText(
                fragment.context,
                result.message ?: fragment.getString(R.string.error_unexpected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
