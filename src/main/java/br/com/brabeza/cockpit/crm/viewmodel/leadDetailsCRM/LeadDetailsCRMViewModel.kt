package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LeadDetailsCRMViewModel : ViewModel() {

    /**
     * True only when a positive financed amount came back; false on any failure.
     */
    val preApprovedOffer = MutableLiveData<Boolean>()
}
