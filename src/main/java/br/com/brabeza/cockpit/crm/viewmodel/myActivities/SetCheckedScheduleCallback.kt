/*
 * Reports the outcome of a schedule-status change sent by
 * MyActivitiesCRMActivityViewModel.setCheckedSchedule. It writes no result state. The activity is
 * used only to show the edit-error toast, and the view model only for its isRedirectToLogin flag,
 * raised on an AuthenticationException or a 401.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Failures and unsuccessful responses are reported.
 */
class SetCheckedScheduleCallback(private val activity: FragmentActivity,
                                 private val model: MyActivitiesCRMActivityViewModel
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Toast.makeText(activity, activity.getString(R.string.error_edit_visit), Toast.LENGTH_SHORT).show()
        if (t is AuthenticationException) {
            model.isRedirectToLogin.postValue(true)
        }
    }

    /**
     * A 2xx response does nothing; any other code shows the toast, and only a 401 also asks for
     * login.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (!response.isSuccessful) {
            Toast.makeText(activity, activity.getString(R.string.error_edit_visit), Toast.LENGTH_SHORT).show()
            if (response.code() == 401) {
                model.isRedirectToLogin.postValue(true)
            }
        }
    }
}
