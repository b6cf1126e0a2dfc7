package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Intent
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity strongly until the call ends, so finish() or a toast may reach an activity
 * that is already closed.
 */
class SendDataToMergeCallback(val activity: MergeEditClientCRMActivity): Callback<Any> {

    override fun onFailure(call: Call<Any>, error: Throwable) {
        activity.stopLoading()
        activity.toast(message = activity.getString(R.string.error_updating_infos))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        activity.stopLoading()
        // On an unsuccessful response the spinner stops but nothing is shown and the screen stays.
        // On success result 2 is returned with an empty intent.
        if (response.isSuccessful) {
            val data = Intent()
            activity.setResult(2, data)
            activity.finish()
        }
    }
}
