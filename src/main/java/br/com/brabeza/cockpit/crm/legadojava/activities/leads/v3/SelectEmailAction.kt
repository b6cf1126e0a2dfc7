/*
 * Runs when email is chosen: it lets the activity switch to email sending, then hides the
 * esvWhatsApp view.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.extensions.visibility

internal class SelectEmailAction(
    private val activity: SendMessageInfoBipActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.selectedSendByEmail()
        activity.binding?.esvWhatsApp?.visibility(show = false)
    }
}
