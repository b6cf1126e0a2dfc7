/*
 * Calls the fragment's redirectToLogin when the value is true; a null value throws
 * NullPointerException.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

internal class PainelCRMFragmentRedirectToLogin(private val fragment: PainelCRMFragment): (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it!!)fragment.redirectToLogin()
    }
}
