package br.com.brabeza.cockpit.crm.viewmodel.storeflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList

class ChannelsStoreFlowViewModel : ViewModel() {

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
  }

  /**
   * Observers see null after a failed request, so they must treat null as "load failed" rather
   * than an empty list.
   */
  val channelsList: MutableLiveData<List<ChannelsList>> =
          MutableLiveData()

}
