/*
 * Saves the buyer data when all three validity flags on the activity hold, and otherwise marks
 * each failing input with its error. The save path creates missing client and third-party objects
 * and sets the document type, from the international form when a secondary ID exists. It then
 * reformats birth dates, strips masks from both document numbers, posts the payment details and
 * tracks the click. Closing the screen waits on the observed request status.
 */
package com.torritec.sdk.camera.instructions

import android.app.Activity
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.domain.paydetails.ClienteLoja
import br.com.brabeza.cockpit.crm.domain.paydetails.DadosDoTerceiro
import br.com.brabeza.cockpit.crm.legadojava.model.leads.ClientDocumentType
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class BuyerDataCrmSaveClickListener(
    private val activity: BuyerDataCrmActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // All three flags must be true to save; if any is false, the else branch reports every
        // failing field, not just the first.
        if (activity.emailValid && activity.birthDateValid && activity.CPFValid) {
            activity.startLoadingSpinner()

            // Creates an empty client when missing, before the document fields are written to it.
            if (activity.paymentDetails.clienteLoja == null) {
                activity.paymentDetails.clienteLoja = ClienteLoja()
            }
            // A null international model and a null secondary ID both take this branch, and the
            // client is then always an individual. With an ID, the checked primary-ID radio button
            // chooses between individual and legal entity.
            if (activity.internationalModel?.fields?.secondaryClientID == null) {
                activity.paymentDetails.clienteLoja?.idDocumentoTipoPessoa =
                    ClientDocumentType.INDIVIDUAL_DOCUMENT.id
            } else {
                val isPessoaFisica =
                    activity.binding?.iInternationalRegistration?.rbPrimaryID?.isChecked == true
                // Both branches copy the same secondary-ID text into cpf; only the document type
                // differs. If the binding chain is null, toString() on the null text yields the
                // string "null".
                if (isPessoaFisica) {
                    activity.paymentDetails.clienteLoja?.cpf = activity.binding?.iInternationalRegistration?.edtSecundID?.text.toString()
                    activity.paymentDetails.clienteLoja?.idDocumentoTipoPessoa =
                        ClientDocumentType.INDIVIDUAL_DOCUMENT.id
                } else {
                    activity.paymentDetails.clienteLoja?.cpf = activity.binding?.iInternationalRegistration?.edtSecundID?.text.toString()
                    activity.paymentDetails.clienteLoja?.idDocumentoTipoPessoa =
                        ClientDocumentType.LEGAL_ENTITY_DOCUMENT.id
                }
            }


            // Creates an empty third party when missing.
            if (activity.paymentDetails.dadosDoTerceiro == null) {
                activity.paymentDetails.dadosDoTerceiro = DadosDoTerceiro()
            }

            // Both objects are non-null here because of the creation steps above, and each date is
            // reformatted only when present.
            if (activity.paymentDetails.clienteLoja!!.dataNascimento != null) {
                activity.paymentDetails.clienteLoja!!.dataNascimento =
                    Utils.formatDateAmerican(
                        activity.paymentDetails.clienteLoja!!.dataNascimento
                    )
            }
            if (activity.paymentDetails.dadosDoTerceiro!!.dataNascimento != null) {
                activity.paymentDetails.dadosDoTerceiro!!.dataNascimento =
                    Utils.formatDateAmerican(
                        activity.paymentDetails.dadosDoTerceiro!!.dataNascimento
                    )
            }

            // These conversions change paymentDetails in place, so a second save on the same
            // object runs them again on values that were already converted.
            activity.paymentDetails.clienteLoja!!.cpf = MaskEditUtil.unmask(
                activity.paymentDetails.clienteLoja!!.cpf
            )
            activity.paymentDetails.dadosDoTerceiro!!.cPF = MaskEditUtil.unmask(
                activity.paymentDetails.dadosDoTerceiro!!.cPF
            )

            // The request is posted before the tracking event and before the observer is attached,
            // and its outcome is read through model.requestStatus below.
            activity.model.postSaveTraded(
                activity.paymentDetails,
                activity.buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                activity
            )
            // idNegociacao!! throws here if the negotiation id is null, after the save request has
            // already been sent.
            activity.model.sendCustomTracking(
                CustomTrackingKeys.SALVAR_VALOR_DADOS_COMPRADOR.idTipoAcao,
                activity,
                activity.paymentDetails.idNegociacao!!
            )
            // The activity closes only once the save request status is observed, with data, so that
            // the payment details (request 2) reload.
            activity.observeWithRedirect(activity.model.requestStatus, activity) {
                // RESULT_OK with an empty Intent tells the caller that a save happened, with no
                // extra data returned.
                activity.setResult(Activity.RESULT_OK, Intent())
                activity.finish()
            }
        } else {
            // Each check is independent, so if email and CPF are both invalid, both inputs get
            // errors and hideButtonSave(true) runs twice.
            if (!activity.emailValid) {
                activity.hideButtonSave(true)
                activity.binding?.includeBuyerEdit?.inputEmailClient?.isErrorEnabled = true
                activity.binding?.includeBuyerEdit?.inputEmailClient?.error =
                    activity.getString(R.string.fill_valid_email)
            }
            if (!activity.birthDateValid) {
                activity.hideButtonSave(true)
                activity.binding?.includeBuyerEdit?.birthDateInput?.isErrorEnabled = true
                activity.binding?.includeBuyerEdit?.birthDateInput?.error =
                    activity.getString(R.string.fill_valid_date)
            }
            if (!activity.CPFValid) {
                activity.hideButtonSave(true)
                activity.binding?.includeBuyerEdit?.cpfInputLayout?.isErrorEnabled = true
                activity.binding?.includeBuyerEdit?.cpfInputLayout?.error =
                    activity.getString(R.string.fill_valid_cpf)
            }
        }
    }
}
