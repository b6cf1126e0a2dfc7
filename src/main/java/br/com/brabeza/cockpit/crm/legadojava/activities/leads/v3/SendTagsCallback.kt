/*
 * Completes the request that saves a negotiation's tags: on success it records the tracking event,
 * returns RESULT_OK and closes TagsCRMActivity with a slide animation; on a network failure it
 * shows an error toast and leaves the screen open.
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

class SendTagsCallback(private val mActivity: TagsCRMActivity) : Callback<Any?> {

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        mActivity.stopLoading()
        // An HTTP error status only stops the spinner: no toast is shown and the screen stays open
        // for another try.
        if (response.isSuccessful()) {
            SendCustomTracking(mActivity,mActivity.buildConstants).sendCustomtracking(CustomTrackingKeys.FINALIZAR_EDICAO_TAGS.idTipoAcao)
            mActivity.stopLoading()
            mActivity.setResult(Activity.RESULT_OK, Intent())
            mActivity.finish()
            mActivity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        mActivity.stopLoading()
        mActivity.toast(mActivity.getString(R.string.error_save_tag))
    }
}
