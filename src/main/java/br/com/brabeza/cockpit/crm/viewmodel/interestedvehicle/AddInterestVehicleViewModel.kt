package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

class AddInterestVehicleViewModel : ViewModel() {

    /**
     * Must be assigned before either vehicle callback runs, since they write to it.
     */
    lateinit var sucessRequest: MutableLiveData<String>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
