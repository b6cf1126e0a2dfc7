/*
 * Called with the WhatsApp template the user picked; it asks the activity to format that template
 * for the current lead's negotiation.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel

internal class TemplateSelectedAction(
    private val activity: SendMessageInfoBipActivity
) : Function1<WhatsappTemplateModel, Unit> {
    override fun invoke(template: WhatsappTemplateModel) {
        // If the lead or its negotiation id is null, the selection is ignored and nothing is
        // formatted.
        activity.lead?.idNegociacao?.let { idNegociacao: Int ->
            activity.formatTemplate(idNegociacao, template, false)
        }
    }
}
