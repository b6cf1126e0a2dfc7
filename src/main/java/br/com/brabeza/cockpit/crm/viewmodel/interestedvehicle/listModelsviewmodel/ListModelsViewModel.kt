/*
 * Holds the loaded vehicle models as LiveData for the screen to observe.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listModelsviewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model

class ListModelsViewModel : ViewModel() {

    /**
     * Lateinit: it must be assigned before ListModelsRequestCallback or any observer touches it.
     */
    lateinit var modelsList: MutableLiveData<List<Model>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
