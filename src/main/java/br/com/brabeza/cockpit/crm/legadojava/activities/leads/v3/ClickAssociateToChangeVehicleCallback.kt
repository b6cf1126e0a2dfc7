/*
 * Handles the reply to a request that associates a vehicle with a lead, acting on
 * AssociateVehicleActivity. Like ClickAssociateButtonCallback, it waits 4000 ms before the spinner
 * stops. Only status 200 counts as success: it sends a tracking event chosen by isStoreFlow,
 * parses the body into Registros and picks the next screen from the requester extra, starting it
 * for a result with request code 2. Other replies show the server message, or else a 409-specific
 * or generic text.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles responses when the user associates a new vehicle to the lead.
 */
class ClickAssociateToChangeVehicleCallback(val activity: AssociateVehicleActivity) :
    Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopLoading()
        activity.toast(activity.getString(R.string.error_associate_vehicle))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val handlerDelay = Handler()
        handlerDelay.postDelayed({
            activity.stopLoading()

            // A success status other than 200, such as 201, lands in the error branch below.
            if (response.isSuccessful && response.code() == 200) {
                // The store flow and the regular flow report different tracking actions.
                if(activity.isStoreFlow){
                    SendCustomTracking(
                        activity,
                        activity.buildConstants
                    ).sendCustomtracking(CustomTrackingKeys.ASSOCIAR_VEICULO_FLUXO_LOJA.idTipoAcao)
                } else {
                    SendCustomTracking(
                        activity,
                        activity.buildConstants
                    ).sendCustomtracking(
                        CustomTrackingKeys.FINALIZAR_ASSOCIAR_VEICULO.idTipoAcao
                    )
                }


                // Parse object from response
                val returnJson = ArraysUtilJVM.jsonObjectDeserializer(response)
                val registros = Gson().fromJson<Registros>(
                    returnJson.toString(),
                    Registros::class.java
                )

                // Prepare intent for next case
                val intent = Intent()

                // Only the FROM_FINANCING requester leaves the lead details path; any other or
                // missing requester opens LeadDetailsCRMActivity.
                if (activity.intent.hasExtra("requester")) {
                    if(activity.intent.getStringExtra("requester")=="FROM_FINANCING"){

                        // Send financing flow tracking
                        SendCustomTracking(
                            activity,
                            activity.buildConstants
                        ).sendCustomtracking(
                            CustomTrackingKeys.ACESSAR_FLUXO_FINANCIAMENTO.idTipoAcao,
                            activity.negotiationId
                        )

                        // check if user has accepted the financing terms
                        if(SharedPreferencesUtil(activity).get(
                                "IsFinancingTermsAccepted",
                                false
                            )){
                            // The stored IsFinancingTermsAccepted flag, false when unset, sends
                            // the user straight to the simulation; otherwise the terms screen
                            // comes first.
                            intent.setClass(activity, SimulateFinancingActivity::class.java)
                        } else {
                            intent.setClass(activity, FinancingTermActivity::class.java)
                        }

                        // The financing screens get the requester marker and are opened in
                        // editable mode.
                        intent.putExtra("requester",
                            "FROM_FINANCING")
                        intent.putExtra("isReadOnly", false)

                    } else {
                        intent.setClass(activity, LeadDetailsCRMActivity::class.java)
                    }
                } else {
                    intent.setClass(activity, LeadDetailsCRMActivity::class.java)
                }

                // These two extras are added for every destination.
                intent.putExtra(
                    "acao",
                    73
                )

                intent.putExtra(
                    "LEAD_MODEL_PUSH",
                    Gson().toJson(registros)
                )

                // Request code 2 and the slide-in animation apply to every destination.
                activity.startActivityForResult(
                    intent,
                    2,
                    ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    ).toBundle()
                )
            } else {
                val errorMessage = ArraysUtilJVM.jsonMessageErrorDeserializer(response)

                // A non-blank server message takes precedence over the status-based texts, even
                // for 409.
                if (errorMessage?.isNotBlank() == true) {
                    activity.toast(errorMessage)
                } else {
                    if (response.code() == 409) {
                        activity.toast(
                            activity.getString(R.string.client_already_associated)
                        )
                    } else {
                        activity.toast(
                            activity.getString(R.string.error_associate_vehicle)
                        )
                    }
                }
            }
        }, 4000)
    }
}
