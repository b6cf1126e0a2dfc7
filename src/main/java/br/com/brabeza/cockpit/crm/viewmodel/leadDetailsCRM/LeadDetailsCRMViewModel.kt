/*
 * Asks whether a lead has a pre-approved offer and exposes the yes or no answer as LiveData. The
 * caller builds the Retrofit call, and PreApprovedOfferCallback turns the reply into a Boolean.
 */
package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.domain.paydetails.PreApprovedOfferModel
import retrofit2.Call

class LeadDetailsCRMViewModel : ViewModel() {

    /**
     * True only when the offer has a positive financed amount; every failure ends as false.
     */
    val preApprovedOffer = MutableLiveData<Boolean>()

    /** Sends the pre-approved offer request; the answer sets preApprovedOffer. */
    fun getPreApprovedOffer(call: Call<GenericResponseModel<PreApprovedOfferModel>>) = call.enqueue(PreApprovedOfferCallback(this))
}
