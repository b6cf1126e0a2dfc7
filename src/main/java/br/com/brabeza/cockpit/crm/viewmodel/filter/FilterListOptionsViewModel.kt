package br.com.brabeza.cockpit.crm.viewmodel.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.legado.model.FilterModel
import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel

class FilterListOptionsViewModel : ViewModel() {

    /**
     * Both lists stay uninitialized until onCreate runs on ON_CREATE.
     */
    lateinit var listSellers: MutableLiveData<List<FilterSellersModel>>
    lateinit var listSubChannels: MutableLiveData<List<FilterModel>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        listSellers = MutableLiveData()
        listSubChannels = MutableLiveData()
    }
}
