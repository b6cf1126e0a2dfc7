/*
 * Exposes the outcome of a schedule deletion as an observable Boolean that DeleteScheduleCallback
 * fills in.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

class DeleteScheduleViewModel @Inject constructor() : ViewModel() {

    val deleteScheduleSuccess = MutableLiveData<Boolean>()
}
