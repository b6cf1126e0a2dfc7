/*
 * Activity whose start-analytics hook is empty and that defines nothing else.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.components

import br.com.brabeza.cockpit.core.base.BaseActivity

class LeadMessageSenderOld: BaseActivity() {
    override fun sendAnalyticsOnStart() {
    }
}
