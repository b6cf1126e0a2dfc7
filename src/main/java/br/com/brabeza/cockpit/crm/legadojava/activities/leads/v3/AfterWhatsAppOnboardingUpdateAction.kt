/*
 * Wraps the activity's post-WhatsApp-update step as a no-argument callback for a confirmation
 * dialog.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

class AfterWhatsAppOnboardingUpdateAction(private val crm: SendMessageActivityCRM) : Function0<Unit> {
    override fun invoke() {
        crm.doAfterWhatsAppUpdate()
    }
}
