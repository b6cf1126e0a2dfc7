/*
 * Serves three callback interfaces with one target, cast differently for each. A success callback
 * forwards the result to target as a one-argument function. A model click finishes a
 * ListModelsActivity with the selected model. The media remote-controller task does nothing.
 */
package br.com.brabeza.cockpit.core.base

import android.app.Activity
import android.content.Intent

import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionImpl

import br.com.brabeza.cockpit.crm.domain.modellist.ModelList
import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.ModelAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson

import java.io.Serializable

import kotlin.jvm.functions.Function1

class BaseActivityExternalSyntheticLambda1(val target: Any) : ModelAdapter.ModelAdapterClickListener,
        MediaSessionImpl.RemoteControllerTask, OnSuccessListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as Function1<Any?, *>).invoke(result)
    }

    override fun onSelectedModel(model: Model) {
        val activity: Activity = target as ListModelsActivity
        // The model's JSON data is parsed into a ModelList and returned under ModelVehicle with
        // result code 1, and then the slide-out animation is applied.
        activity.setResult(1, Intent().putExtra("ModelVehicle", Gson().fromJson(model.data, ModelList::class.java) as Serializable))
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun run(controllerCb: MediaSession.ControllerCb, i: Int) {
    }
}
