/*
 * Reacts to a Boolean LiveData. True launches mic setup in the activity's lifecycle scope; false
 * hides the mic for the given views and ends the loading state.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import kotlinx.coroutines.launch

class MicVisibilityObserver(
    private val activity: LeadDetailsCRMActivity,
    private val list: MutableList<TextView?>,
    private val contato: TelefonesContato
): Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        // Compared with true and false explicitly, so a null value does nothing.
        if (value == true) {
            activity.lifecycleScope.launch(block = SetupMicVisibilityCoroutine(activity, contato))
        } else if (value == false) {
            activity.binding?.recordingView?.setMicVisibility(list, false, false)
            activity.onEndLoadingLeadDetails()
        }
    }

}
