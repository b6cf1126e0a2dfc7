/*
 * Exposes a channels list as LiveData and fills it asynchronously: requestChannelsList builds a
 * LeadsCRMProvider through RetrofitApiProvider and enqueues the v3/crm/canais request with an
 * empty map, and ChannelsListCallback then stores either the parsed list or null in channelsList.
 */
package br.com.brabeza.cockpit.crm.viewmodel.storeflow

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider

class ChannelsStoreFlowViewModel : ViewModel() {

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
  }

  /**
   * Holds no value until the first reply arrives; a reply with an unsuccessful HTTP status keeps
   * the previous value.
   */
  val channelsList: MutableLiveData<List<ChannelsList>> =
          MutableLiveData()

  /** The channels a walk-in lead can come from; ChannelsListCallback fills channelsList. */
  fun requestChannelsList(context: Context, baseUrl: String) {
    RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
      .getChannelsStoreFlow("v3/crm/canais", hashMapOf()).enqueue(ChannelsListCallback(this))
  }

}
