/*
 * Confirms the switch to private WhatsApp. A SendMessageInfoBipActivity changes its own option,
 * media settings and send type in place, while any other activity is sent to goToInfoBip.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.domain.MessageOption

class WhatsAppPrivateOptionAction(private val crm: SendMessageActivityCRM): Function0<Unit> {

    override fun invoke() {
        when (crm) {
            is SendMessageInfoBipActivity -> {
                crm.itemModelOption = MessageOption.WHATS_APP_PRIVATE.options
                // The media update comes after the option is set, so it uses the private WhatsApp
                // option.
                crm.updateConfigMedia()
                crm.sendType = MessageOption.WHATS_APP_PRIVATE.options.id.toInt()
            }
            else -> {
                crm.goToInfoBip()
            }
        }
    }
}
