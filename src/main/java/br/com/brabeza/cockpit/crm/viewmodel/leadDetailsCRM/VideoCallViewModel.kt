package br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VideoCallViewModel: ViewModel() {
    /**
     * Holds either the successful return payload or an ErrorVideoCallModel, so observers must
     * check the type; null means the error could not be read.
     */
    val connectToRoom = MutableLiveData<Any>()
    val disconnetRoom = MutableLiveData<Boolean>()
}
