/*
 * Handles the reply to an offer submission for the host activity. An accepted reply asks
 * LeadDetailsCRMActivity to reload its details, while a rejected reply or a failed call shows a
 * reload error toast. Every path ends the activity's loading state.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.widget.Toast

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Submit offer callback
 */
class SubmitCallback(private val activity: BaseActivity, private val fragment: LeadNegotiationCRMFragment) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (isOnResponseSuccessfulCRM(call, response)) {
            (activity as LeadDetailsCRMActivity).reloadDetails()
            activity.stopLoading()
        } else {
            activity.stopLoading()
            Toast.makeText(activity, activity.getString(R.string.error_reload_content), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopLoading()
        Toast.makeText(activity, activity.getString(R.string.error_reload_content), Toast.LENGTH_SHORT).show()
    }
}
