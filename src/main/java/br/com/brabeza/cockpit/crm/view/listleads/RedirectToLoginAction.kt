/*
 * Function object that tells the fragment to redirect to login only when given true.
 */
package br.com.brabeza.cockpit.crm.view.listleads

class RedirectToLoginAction(private val fragment: LeadsCRMFragment) :
    (Boolean?) -> Unit {

    override fun invoke(shouldRedirect: Boolean?) {
        if (shouldRedirect!!) {
            fragment.redirectToLogin()
        }
    }

}
