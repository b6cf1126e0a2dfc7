/*
 * Handles the result of a financing simulation request made for a LeadClientCRMFragment and turns
 * off the swipe-to-refresh indicator on its LeadDetailsCRMActivity. A success turns it off after 3
 * seconds. A failure shows an error toast and turns it off at once. A response that is not
 * successful leaves the indicator running.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.firebase.crashlytics.FirebaseCrashlytics

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeadClientCRMFragmentSimulateFinancingCallback(private val leadFragment: LeadClientCRMFragment) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            // Posts to the main looper with a 3000 ms delay. The safe cast makes this do nothing
            // if the activity is gone or is of another type.
            Handler(Looper.getMainLooper()).postDelayed({
                (leadFragment.activity as? LeadDetailsCRMActivity)?.swipeToRefreshOff()
            }, 3000L)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // The throwable is reported before any user feedback is shown.
        FirebaseCrashlytics.getInstance().recordException(t)
        leadFragment.context?.let { Toast.makeText(it, it.getString(R.string.error_financing), Toast.LENGTH_SHORT).show() }
        try {
            // A hard cast: a different activity type throws ClassCastException, which is caught
            // and logged, while a null activity just skips the call.
            val leadDetailsCRMActivity: LeadDetailsCRMActivity? = leadFragment.activity as LeadDetailsCRMActivity?
            leadDetailsCRMActivity?.swipeToRefreshOff()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("Simulação financiamento", e.message.toString())
        }
    }
}
