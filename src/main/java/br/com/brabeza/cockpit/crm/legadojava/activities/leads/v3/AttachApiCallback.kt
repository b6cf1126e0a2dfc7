/*
 * Handles the reply of the attachment-settings request. On a successful response the body is
 * turned into JSON text by ArraysUtilJVM and parsed by Gson into an AttachModel. Its allowed
 * extensions and maximum upload size are then saved in shared preferences for the activity's
 * application context, where later reads by key can find them.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AttachModel

import com.google.gson.Gson

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores the allowed attachment extensions and the maximum upload size.
 */
class AttachApiCallback(private val _context: SendMessageActivityCRM) :
    Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val json = Gson().fromJson(ArraysUtilJVM.jsonObjectDeserializer(response).toString(), AttachModel::class.java)
            val prefs = SharedPreferencesUtil.getInstance(_context.applicationContext)
            prefs.save(
                "br.com.brabeza.revendedor.extensions", json.extensoesPermitidas
            )
            prefs.save(json.tamanhoMaximoUpload, "br.com.brabeza.revendedor.sizearchives")
            prefs.get("br.com.brabeza.revendedor.extensions", "")
            prefs.sharedPreferences!!.getInt("br.com.brabeza.revendedor.sizearchives", 0)
        }
    }

    /**
     * A failed call, like an unsuccessful response, leaves the stored values as they were.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        return
    }
}
