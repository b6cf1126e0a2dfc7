/*
 * Sends a private WhatsApp interaction through the legacy CRM provider. On a successful response
 * it opens WhatsApp with the formatted template message and closes the activity. A null provider,
 * a null response or an unsuccessful one shows the empty error state instead.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.leads.FormatWhatsappTemplateResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsAppPrivateModel

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

suspend fun SendMessageInfoBipActivity.sendInteractionWhatsAppPrivate(
    whatsAppPrivateModel: WhatsAppPrivateModel,
    replacedTemplate: FormatWhatsappTemplateResponseModel
) {
    var response: Response<*>? = null
    try {
        response = crmProviderLegacy?.sendInteractionWhatsAppPrivate(
                    whatsAppPrivateModel
                )
        stopLoading()
        if (response != null && response.isSuccessful) {
            openWhatsAppPrivate(replacedTemplate.message)
            finish()
        } else {
            showEmptyStateError()
        }
    } catch (exception: Exception) {
        // On an exception the loading stops and the error state is shown.
        stopLoading()
        // Cancellation is rethrown after the spinner stops so the coroutine still cancels, and no
        // error is shown for it.
        if (exception is CancellationException) throw exception
        showEmptyStateError()
    }
}
