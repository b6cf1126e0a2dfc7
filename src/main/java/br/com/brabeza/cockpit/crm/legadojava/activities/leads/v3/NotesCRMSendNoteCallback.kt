/*
 * Handles the server's reply to a note posted from NotesCRMActivity. Only HTTP 200 counts as
 * saved: it sends the finish-editing tracking event, sets RESULT_OK and closes the activity. Any
 * other status, or a network failure, keeps the screen open and shows a try-again toast. Loading
 * is stopped first on every path.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.content.Intent

import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotesCRMSendNoteCallback(
    private val activity: NotesCRMActivity,
    private val negotiationId: Int
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        activity.stopLoading()
        activity.toast(activity.getString(R.string.note_not_saved_try_again_later))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        activity.stopLoading()
        // Only 200 is accepted, so another success code such as 201 falls into the error branch.
        if (response.code() == 200) {
            SendCustomTracking(
                activity, activity.buildConstants
            ).sendCustomtracking(
                CustomTrackingKeys.FINALIZAR_EDICAO_NOTAS.idTipoAcao, negotiationId
            )
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        } else {
            activity.toast(activity.getString(R.string.note_not_saved_try_again_later))
        }
    }
}
