package com.torritec.sdk.camera.preview.photo

import androidx.lifecycle.Observer

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity

/** Shows the models of the brand; null (a failed request) only stops the loading. */
class ModelsObserver(private val activity: ListModelsActivity) : Observer<List<Model>?> {
    override fun onChanged(value: List<Model>?) {
        activity.stopLoading()
        value?.let { activity.modelAdapter?.update(it) }
    }
}
