/*
 * Sets a LiveData flag to true when a Play Services task fails, then logs the message,
 * substituting text when it is null.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.OnFailureListener

class FailureListener(
    private val data: MutableLiveData<Boolean>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        data.value = true
        Log.e("showInfoBipMicButton", e.message ?: "null message")
    }
}
