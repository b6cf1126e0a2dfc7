/*
 * Handles the result of saving a note. Loading stops in every case. A 200 response sends a
 * tracking event and closes the activity with RESULT_OK. A failure or any other status shows a
 * toast asking the user to try again later.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity.RESULT_OK
import android.content.Intent
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendNoteCallback(private val crm: SendMessageActivityCRM) : Callback<Any> {
    /**
     * Network or conversion errors arrive here instead of in onResponse, and they get the same
     * toast.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        crm.stopLoading()
        crm.toast(crm.getString(R.string.note_not_saved_try_again_later))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        crm.stopLoading()

        val tryagain = crm.getString(R.string.note_not_saved_try_again_later)

        if (response.isSuccessful) {
            // isSuccessful also accepts other 2xx codes such as 201 or 204, but only 200 closes
            // the screen and the rest show the toast.
            if (response.code() == 200) {
                SendCustomTracking(crm, crm.buildConstants)
                        .sendCustomtracking(CustomTrackingKeys.FINALIZAR_EDICAO_NOTAS.idTipoAcao, crm.lead?.idNegociacao)

                val returnIntent = Intent()
                // Setting the result before finish lets the calling screen see that the note was
                // saved.
                crm.setResult(RESULT_OK, returnIntent)
                crm.finish()
            } else crm.toast(tryagain)

        } else crm.toast(tryagain)

    }
}
