/*
 * Same no-argument callback shape: invoking it runs doAfterWhatsAppUpdate on the activity.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

class AfterWhatsAppUpdateAction(private val crm: SendMessageActivityCRM) : Function0<Unit> {
    override fun invoke() {
        crm.doAfterWhatsAppUpdate()
    }
}
