package br.com.brabeza.cockpit.core.base

import android.content.Intent

import br.com.brabeza.cockpit.crm.domain.modellist.ModelList
import br.com.brabeza.cockpit.crm.legadojava.adapter.estoque.ModelAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import java.io.Serializable

/**
 * The model list's click listener (the R8-merged BaseActivityExternalSyntheticLambda1 holds the
 * same code): it returns the picked model to the list's caller with result code 1 and closes the list.
 */
class ModelClickListener(private val activity: ListModelsActivity) : ModelAdapter.ModelAdapterClickListener {
    override fun onSelectedModel(model: Model) {
        activity.setResult(1, Intent().putExtra("ModelVehicle", Gson().fromJson(model.data, ModelList::class.java) as Serializable))
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }
}
