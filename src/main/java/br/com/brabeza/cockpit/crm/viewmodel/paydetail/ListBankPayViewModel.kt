/*
 * Keeps the list of financing institutions for the payment screen. requestData enqueues the call,
 * and InstitutionsRequestCallback writes the list, or null on failure, into institutionsModel.
 */
package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider

class ListBankPayViewModel: ViewModel() {

    /**
     * Assigned only in onCreate, so a reply that arrives before ON_CREATE would hit an
     * uninitialized property.
     */
    lateinit var institutionsModel: MutableLiveData<List<InstitutionsModel>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        institutionsModel = MutableLiveData()
    }

    /** A failed request's error, shown by the screen when the list is null. */
    val exceptionControl = MutableLiveData<Throwable>()

    /** Loads the financing institutions; InstitutionsRequestCallback fills institutionsModel. */
    fun requestData(baseUrl: String, context: Context) {
        // A new Retrofit instance is built from baseUrl on each call, and the request gets an
        // empty parameter map.
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
            .getInstutionsPayment(hashMapOf()).enqueue(InstitutionsRequestCallback(this))
    }


}
