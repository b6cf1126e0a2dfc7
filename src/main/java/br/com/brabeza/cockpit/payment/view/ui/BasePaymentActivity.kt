/*
 * Base activity that shows and hides one shared loader dialog, tracking it in isLoading so
 * repeated show or hide requests change nothing.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.appcompat.app.AppCompatActivity
import br.com.brabeza.cockpit.core.base.interfaces.IBaseActivityOrFragment
import br.com.brabeza.design.components.loader.CockpitLoader

abstract class BasePaymentActivity : AppCompatActivity(), IBaseActivityOrFragment {

    val loader: CockpitLoader = CockpitLoader()
    var isLoading = false

    val LOADER_TAG = "loaderTag"

    fun showLoading(show: Boolean?) {

        // A null request leaves the loader as it is.
        if (show == null)
            return

        if (show) {
            // Checking both the flag and isAdded keeps a second show call from adding the dialog
            // twice.
            if (!isLoading && !loader.isAdded) {
                isLoading = true
                loader.show(supportFragmentManager, LOADER_TAG)
            }
        } else if (isLoading) {
            isLoading = false
            loader.dismissAllowingStateLoss()
        }
    }
}
