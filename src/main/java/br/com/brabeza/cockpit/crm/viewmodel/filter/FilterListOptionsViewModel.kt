/*
 * Loads two option lists for filter screens, sellers and sub-channels, through separate Retrofit
 * requests. Each request has its own callback class, which writes into the matching LiveData. Both
 * LiveData fields are lateinit and created in onCreate, so it must run before either request is
 * enqueued. The two requests are independent and may be made in any order.
 */
package br.com.brabeza.cockpit.crm.viewmodel.filter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.model.FilterModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel

class FilterListOptionsViewModel : ViewModel() {

    lateinit var listSellers: MutableLiveData<List<FilterSellersModel>>
    lateinit var listSubChannels: MutableLiveData<List<FilterModel>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        listSellers = MutableLiveData()
        listSubChannels = MutableLiveData()
    }

    /** The dealer's sellers; the callback fills listSellers. */
    fun requestFilterTypeSellers(baseUrl: String, context: Context) =
        provider(baseUrl, context).getListSellers(hashMapOf()).enqueue(FilterListOptionsViewModelRequestFilterTypeSellersCallback(this))

    /** The channel filter's options; the callback fills listSubChannels. */
    fun requestFilterTypeSubChannels(baseUrl: String, context: Context) =
        provider(baseUrl, context).getFiltersWithParams(mapOf("tipo" to "canal")).enqueue(FilterListOptionsViewModelRequestFilterTypeSubChannelsCallback(this))

    /**
     * Builds a new LeadsCRMProvider for each request from the given context and base URL.
     */
    private fun provider(baseUrl: String, context: Context) =
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
}
