/*
 * Handles the server reply to creating a client in the store flow. On success it sends a tracking
 * event and decodes the body into a StoreFlowMergeModel. If the server reports a matching CPF or
 * email, it opens MergeEditClientCRMActivity with both the stored and the typed client. Otherwise
 * it keeps the new negotiation id and opens AssociateVehicleActivity. A 409 reply or a failed
 * request shows a toast; every path ends the activity's loading state.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent

import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StoreFlowMergeModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.cliente.EditClientCRMModel
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import java.io.Serializable

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InsertFlCallback(private val activity: StoreFlowCRMActivity) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.toast(activity.getString(R.string.error_including_new_client))
        activity.stopLoading()
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Only 2xx replies reach this branch; a 409 and any other error code are handled
        // separately below.
        if (response.isSuccessful) {
            // TRACKING
            val sendTag = SendCustomTracking(activity, activity.buildConstants)
            sendTag.sendCustomtracking(
                CustomTrackingKeys.FINALIZAR_FLUXO_LOJA.idTipoAcao
            )

            // The raw response body is turned into JSON text and read again by Gson, because the
            // call is typed as Any rather than as the model.
            val jsonObject = ArraysUtilJVM.jsonObjectDeserializer(response)

            val mergedModel = Gson().fromJson(jsonObject.toString(), StoreFlowMergeModel::class.java)

            activity.stopLoading()
            // The merge screen is chosen when either the CPF or the email matches an existing
            // store client.
            if (mergedModel.clienteLoja.isPossuiCpfIgualMerge ||
                mergedModel.clienteLoja.isPossuiEmailIgualMerge
            ) {
                val clientToMerge = EditClientCRMModel()

                clientToMerge.name = mergedModel.clienteLoja.nome
                clientToMerge.contactPhone = mergedModel.clienteLoja.telefonesContato
                clientToMerge.email = mergedModel.clienteLoja.email
                // CPFs are stored unmasked, so the stored and typed values can be compared digit
                // for digit.
                clientToMerge.cpf = MaskEditUtil.unmask(mergedModel.clienteLoja.cpf)
                clientToMerge.birthDate = mergedModel.clienteLoja.dataNascimento

                // The client as currently typed in the form; it is paired with clientToMerge so
                // the merge screen can show both.
                val actualClient = EditClientCRMModel()

                actualClient.name = activity.binding?.edtNameFlow?.text.toString()
                actualClient.email = activity.binding?.edtEmailFlow?.text.toString()
                actualClient.cpf = MaskEditUtil.unmask(activity.binding?.edtClienteIdFlow?.text.toString())
                actualClient.contactPhone = activity.contactPhoneItems

                val registrosClient = Registros()
                registrosClient.idNegociacao = mergedModel.idNegociacao

                val mergeIntent = Intent(activity, MergeEditClientCRMActivity::class.java)
                mergeIntent.putExtra("StoreFlowAct", "StoreFlowAct")
                mergeIntent.putExtra("clientToMerge", clientToMerge)
                // The cast to Serializable lets the merge parameters travel as an Intent extra.
                mergeIntent.putExtra("HashParam", activity.mergeParams as Serializable?)
                mergeIntent.putExtra("idClientLoja", mergedModel.clienteLoja.idClienteLoja)
                mergeIntent.putExtra("ActualClient", actualClient)
                mergeIntent.putExtra("RegistrosClient", registrosClient)
                mergeIntent.putExtra("idCanal", activity.selectedItem)

                // The financing requester marker is passed on, so the next screen knows this flow
                // began from financing.
                if (activity.intent.hasExtra("requester") && activity.intent.getStringExtra("requester") == "FROM_FINANCING") {
                    mergeIntent.putExtra("requester", "FROM_FINANCING")
                }

                // The merge screen is started with request code 10, and result code 10 is also set
                // on this activity.
                activity.startActivityForResult(
                    mergeIntent, 10
                )
                val intent = Intent()
                activity.setResult(10, intent)
            } else {
                // The id is saved on the activity before AssociateVehicleActivity is launched, and
                // the same id goes into its extras.
                activity.negotiationId = mergedModel.idNegociacao
                activity.stopLoading()
                val mIntent = Intent(activity, AssociateVehicleActivity::class.java)

                mIntent.putExtra("idNegociacao", activity.negotiationId)
                mIntent.putExtra("StoreFlow", "StoreFlow")

                if (activity.intent.hasExtra("requester") && activity.intent.getStringExtra("requester") == "FROM_FINANCING") {
                    mIntent.putExtra("requester", "FROM_FINANCING")

                    // The financing-specific event carries the negotiation id, unlike the generic
                    // finish-flow event sent above.
                    val sendTagFinancing = SendCustomTracking(activity, activity.buildConstants)
                    sendTagFinancing.sendCustomtracking(
                        CustomTrackingKeys.CRIAR_NEGOCIACAO_FLUXO_FINANCIAMENTO.idTipoAcao,
                        activity.negotiationId
                    )
                }

                // Request code 66 marks the vehicle-association screen in the activity's result
                // handling.
                activity.startActivityForResult(mIntent, 66)
            }
        } else if (response.code() == 409) {
            activity.toast(activity.getString(R.string.error_cpf_email_already_in_use))
            activity.stopLoading()
        } else {
            activity.stopLoading()
        }
    }
}
