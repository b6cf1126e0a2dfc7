/*
 * Handles the reply to a post-call save for PostCallCRMActivity. Loading stops first. A 200 reply
 * sends a tracking event with the activity's negotiationId, returns RESULT_OK and closes the
 * screen. Any other reply, or a network failure, shows the save-error toast and leaves the screen
 * open.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.content.Intent

import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostCallCRMSaveCallback(
    private val activity: PostCallCRMActivity
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        activity.stopLoading()
        // A 200 code already implies isSuccessful, so other 2xx codes such as 204 also go to the
        // error branch.
        if (response.isSuccessful && response.code() == 200) {
            SendCustomTracking(activity, activity.buildConstants)
                .sendCustomtracking(
                    171, activity.negotiationId
                )
            // The Intent is empty, so the caller gets only the OK code and no data.
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        } else {
            activity.toast(activity.getString(R.string.error_save_observation))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopLoading()
        activity.toast(activity.getString(R.string.error_save_observation))
    }
}
