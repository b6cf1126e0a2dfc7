/*
 * Holds the lead filter list for a screen: onCreate creates listFilters, so it must run before
 * requestFilterTypePeriod. The request is enqueued on Retrofit, and
 * FilterCRMViewModelRequestFilterTypePeriodCallback later writes its result into that field.
 */
package br.com.brabeza.cockpit.crm.viewmodel.filter

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.domain.filter.RetornoItem
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider

class FilterCRMViewModel : ViewModel() {

    /**
     * Set to null on a network failure; a non-2xx response leaves it unchanged.
     */
    lateinit var listFilters: MutableLiveData<RetornoItem>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        listFilters = MutableLiveData()
    }

    /** The lead filters with their options; the callback fills listFilters. */
    fun requestFilterTypePeriod(context: Context, baseUrl: String) =
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java).getFilters()
            .enqueue(FilterCRMViewModelRequestFilterTypePeriodCallback(this))
}
