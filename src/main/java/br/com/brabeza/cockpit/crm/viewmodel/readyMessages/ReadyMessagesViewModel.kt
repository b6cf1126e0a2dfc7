package br.com.brabeza.cockpit.crm.viewmodel.readyMessages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.domain.paydetails.ReadyMessageModel

/**
 * Output only; the callbacks post results here, and errors are posted as string resource ids.
 */
class ReadyMessagesViewModel: ViewModel() {
    /*Out*/
    val readyMessagesList = MutableLiveData<List<ReadyMessageModel>>()
    val viewModelErrorResponse = MutableLiveData<Int>()
    val readyMessageReplaced = MutableLiveData<String>()
}
