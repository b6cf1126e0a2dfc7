package br.com.brabeza.cockpit.crm.viewmodel.myfinancings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel

class IdentifyLeadFinancingViewModel : ViewModel() {

    /**
     * lateinit: must be assigned before IdentifyLeadsCallback writes to it.
     */
    lateinit var leadsList: MutableLiveData<LeadCRMModel>
}
