/*
 * Makes the pop-up-to step used by NavigateHome inclusive, so the source entry is dropped too.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

import androidx.navigation.PopUpToBuilder

internal object NavigateHomePopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(options: PopUpToBuilder) {
        options.inclusive = true
    }
}
