/*
 * Reports the outcome of a vehicle association request on AssociateVehicleActivity. A reply waits
 * 4000 ms before the spinner stops; a success then parses the body into Registros and opens
 * LeadDetailsCRMActivity with it as JSON under LEAD_MODEL_PUSH. A failed status shows the server's
 * message if non-blank, else the generic association error, while a network failure shows that
 * error at once.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import android.os.Handler

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles responses when the user associates a vehicle.
 */
class ClickAssociateButtonCallback(val activity: AssociateVehicleActivity) :
    Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopLoading()
        activity.toast(activity.getString(R.string.error_associate_vehicle))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Handler() binds to the calling thread's Looper, so the delayed block runs on that same
        // thread.
        Handler().postDelayed({
            activity.stopLoading()
            if (response.isSuccessful) {
                val returnJson = ArraysUtilJVM.jsonObjectDeserializer(response)
                val registros = Gson().fromJson(
                    returnJson.toString(),
                    Registros::class.java
                )

                val intent = Intent(activity, LeadDetailsCRMActivity::class.java)
                intent.putExtra("LEAD_MODEL_PUSH", Gson().toJson(registros))
                activity.startActivity(intent)
            } else {
                val errorMessage = ArraysUtilJVM.jsonMessageErrorDeserializer(response)

                if (errorMessage?.isNotBlank() == true) {
                    activity.toast(errorMessage)
                } else {
                    activity.toast(activity.getString(R.string.error_associate_vehicle))
                }
            }
        }, 4000)
    }

}
