/*
 * Handles the Retrofit reply to a lead status change. On success it waits two seconds, reloads the
 * leads list, then replaces the fragment's statusDatabase with data loaded by StatusCrmDAO. On
 * failure it prints the stack trace and shows an error toast.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.os.Handler
import android.widget.Toast

import br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO.StatusCrmDAO

import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatusChangeCallback(
    private val fragment: CRMLeadsFragment,
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            Handler().postDelayed({
                fragment.getLeadsList()

                // This check comes after getLeadsList, so the reload runs even when the fragment
                // has lost its context. Without the check, requireContext would throw.
                if (fragment.context == null) return@postDelayed

                StatusCrmDAO(fragment.requireContext())
                    .loadData()
                    .run {
                        fragment.statusDatabase.clear()
                        fragment.statusDatabase.addAll(this)
                    }
            }, 2000)
        } else if (fragment.isAdded) {
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.error_change_status),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        t.printStackTrace()
        if (!fragment.isAdded) {
            return
        }

        Toast.makeText(
            fragment.context,
            fragment.getString(R.string.error_change_status),
            Toast.LENGTH_SHORT
        ).show()
    }
}
