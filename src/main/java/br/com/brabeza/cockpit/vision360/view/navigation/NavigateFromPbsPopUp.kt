/*
 * Makes a pop-up-to step inclusive, so the target destination is removed as well.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.PopUpToBuilder

internal object NavigateFromPbsPopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        options.inclusive = true
    }
}
