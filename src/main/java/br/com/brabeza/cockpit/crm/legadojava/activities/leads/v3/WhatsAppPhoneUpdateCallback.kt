/*
 * Handles the response to a WhatsApp phone update. Loading stops on both failure and response, and
 * only a successful 200 goes on. The private WhatsApp option gets a confirmation dialog that leads
 * to WhatsAppPrivateOptionAction. For other options the onboarding flag picks the path: null shows
 * a dialog, true stores false in the onboarding preference and shows a dialog, and false runs the
 * follow-up step at once.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.domain.MessageOption
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WhatsAppPhoneUpdateCallback(
    private val crm: SendMessageActivityCRM
    , private val preferencesWhatsappOnBoarding: Boolean?,
) : Callback<Any> {
    /**
     * A failure only stops the loading indicator and shows no message to the user.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        crm.stopLoading()
    }

    override fun onResponse(callWhatsapp: Call<Any>, response: Response<Any>) {
        crm.stopLoading()
        if (response.isSuccessful && response.code() == 200) {
            if (crm.itemModelOption?.id == MessageOption.WHATS_APP_PRIVATE.options.id) {
                crm.showAlertDialog(
                    onConfirm = WhatsAppPrivateOptionAction(crm),
                )
            } else {
                when (preferencesWhatsappOnBoarding) {
                    null -> crm.showAlertDialog( onConfirm = AfterWhatsAppUpdateAction(crm) )
                    true -> {
                        // The preference is saved before the dialog opens, so it is stored whether
                        // or not the user confirms.
                        SharedPreferencesUtil.getInstance(
                                context = crm.applicationContext
                                ).save(
                                    key = "br.com.brabeza.revendedor.onboarding-whatsapp",
                                    value = false
                                )
                        crm.showAlertDialog( onConfirm = AfterWhatsAppOnboardingUpdateAction(crm) )
                    }
                    false -> {
                        // With the flag false no dialog is shown and the follow-up runs at once.
                        crm.doAfterWhatsAppUpdate()
                    }
                }
            }
        } else {
            crm.toast(crm.getString(R.string.error_try_again_later))
        }
    }
}
