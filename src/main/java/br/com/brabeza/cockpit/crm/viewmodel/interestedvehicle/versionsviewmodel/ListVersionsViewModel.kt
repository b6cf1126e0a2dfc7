/*
 * Holds the loaded vehicle versions for observers. versionsList is lateinit and must be assigned
 * before the callback writes to it.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.versionsviewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel

class ListVersionsViewModel: ViewModel() {
    lateinit var versionsList: MutableLiveData<List<VersionModel>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

}
