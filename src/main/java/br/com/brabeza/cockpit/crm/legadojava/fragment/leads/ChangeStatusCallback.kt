/*
 * Handles the reply to a lead status change: a failed call shows a short error toast only while
 * the fragment is still added, and an accepted reply reloads the fragment's detail three seconds
 * later.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.os.Handler
import android.widget.Toast

import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback when change status
 */
class ChangeStatusCallback(private val fragment: LeadNegotiationCRMFragment) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        if (fragment.isAdded) { // Do not show if fragment is not added
            Toast.makeText(fragment.context, fragment.getString(R.string.error_change_status), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Only a reply that isOnResponseSuccessfulCRM accepts schedules the reload; any other
        // reply is dropped with no message.
        if (isOnResponseSuccessfulCRM(call, response)) {
            // Wait 3s before reloading
            Handler().postDelayed({
                fragment.reloadDetail()
            }, 3000)
        }
    }
}
