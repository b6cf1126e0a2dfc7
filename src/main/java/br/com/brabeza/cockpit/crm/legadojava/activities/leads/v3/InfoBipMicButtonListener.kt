/*
 * Whenever invoked, it ignores its argument and sets the LiveData to the remote config flag
 * "showInfoBipMicButton".
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import androidx.lifecycle.MutableLiveData

internal class InfoBipMicButtonListener(
    private val result: MutableLiveData<Boolean>,
    private val activity: LeadDetailsCRMActivity
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        result.value = activity.firebaseConfigsUtils.configBoolean("showInfoBipMicButton")
    }
}
