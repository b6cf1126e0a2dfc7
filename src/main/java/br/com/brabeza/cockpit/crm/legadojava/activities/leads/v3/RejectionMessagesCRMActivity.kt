/*
 * Builds its screen in code: a single-choice ListView of the messages above a send button. Tapping
 * send disables the button and posts the refusal with the checked message. A confirmed answer sets
 * RESULT_OK and finishes; a failed or refused one shows a toast and enables the button again so
 * the user can retry.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.isOnResponseSuccessfulCRM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadAprovalReprovalPOSTRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MensagemRecusa
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.webmotorsrevendedor.production.R
import dagger.hilt.android.EntryPointAccessors
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Refuses a lead (request 9 of the lead details): lists its rejection messages ("rejectedMessages",
 * the one of "SelectedMessageId" checked), sends the refusal with the chosen message for
 * "idLead" and answers with a result Intent so the details reload.
 */
class RejectionMessagesCRMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val messages = intent.getSerializableExtra("rejectedMessages") as? ArrayList<MensagemRecusa> ?: arrayListOf()
        val list = ListView(this).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(this@RejectionMessagesCRMActivity, android.R.layout.simple_list_item_single_choice, messages)
            // The message whose id equals "SelectedMessageId" (default 0) starts checked; with no
            // match indexOfFirst gives -1 and nothing is checked.
            messages.indexOfFirst { it.id == intent.getIntExtra("SelectedMessageId", 0) }
                .takeIf { it >= 0 }?.let { setItemChecked(it, true) }
        }
        val send = Button(this).apply { text = getString(R.string.alert_dialog_default_positive_message) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(send)
        })
        send.setOnClickListener {
            send.isEnabled = false
            // With nothing checked the position is -1, getOrNull gives null and the refusal goes
            // out without a message id. The button stays disabled until an error enables it again,
            // which stops a second send while the first is pending.
            reject(messages.getOrNull(list.checkedItemPosition)) { send.isEnabled = true }
        }
    }

    private fun reject(message: MensagemRecusa?, onError: () -> Unit) {
        val idLead = intent.getIntExtra("idLead", 0)
        val params = Utils.toMap(LeadAprovalReprovalPOSTRequestModel(idLead, false).param as JSONObject)
        // The chosen message's id is added to the body built from idLead and the false flag.
        message?.let { params["idMensagemRecusa"] = it.id }
        val buildConstants = EntryPointAccessors.fromApplication(this, CoreComponent::class.java).buildConstants()
        RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true)
            .create(LeadsCRMProvider::class.java)
            .sendApproveOrReject("v3/crm/negociacao/lead/$idLead/aceite-recusa", params)
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // A 2xx whose body says "Sucesso": false still counts as a failure and takes
                    // the same toast-and-retry path.
                    if (!isOnResponseSuccessfulCRM(call, response)) return onFailure(call, Exception(response.message()))
                    setResult(RESULT_OK, Intent())
                    finish()
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    Toast.makeText(this@RejectionMessagesCRMActivity, R.string.could_not_possible_to_reprove_this_lead, Toast.LENGTH_LONG).show()
                    onError()
                }
            })
    }
}
