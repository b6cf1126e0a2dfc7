package br.com.brabeza.cockpit.crm.viewmodel.myfinancings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.financing.FinancingListModel

class MyFinancingsViewModel : ViewModel() {

    val isRedirectToLogin: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * lateinit: must be assigned before FinancingListCallback writes to it.
     */
    lateinit var financingList: MutableLiveData<FinancingListModel>
}
