package br.com.brabeza.cockpit.crm.viewmodel.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.crm.domain.filter.RetornoItem

class FilterCRMViewModel : ViewModel() {

    /**
     * Stays uninitialized until onCreate runs, so any access before ON_CREATE throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listFilters: MutableLiveData<RetornoItem>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        listFilters = MutableLiveData()
    }
}
