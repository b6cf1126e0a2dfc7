package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel

/**
 * Holds the bank institution list. institutionsModel is created only on ON_CREATE.
 */
class ListBankPayViewModel: ViewModel() {

    lateinit var institutionsModel: MutableLiveData<List<InstitutionsModel>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Before this runs, any access from InstitutionsRequestCallback throws.
        institutionsModel = MutableLiveData()
    }


}
