/*
 * A ViewModel whose only member is a handler bound to the ON_CREATE lifecycle event.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.manufactureyearviewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

class ManufactureYearViewModel : ViewModel() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
