/*
 * Runs when WhatsApp is chosen: it hides the esvWhatsApp view, then starts either the
 * private-template formatting or the standard WhatsApp flow.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.domain.MessageOption

internal class SelectWhatsAppAction(
    private val activity: SendMessageInfoBipActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.binding?.esvWhatsApp?.visibility(show = false)
        // The current sendType is compared with the private WhatsApp option's id, which is
        // converted to Int first.
        if (activity.sendType == MessageOption.WHATS_APP_PRIVATE.options.id.toInt()) {
            activity.formatTemplateWhatsAppPrivate()
        } else {
            activity.initWhatsAppFlow()
        }
    }
}
