/*
 * Loads the ready messages, and the filled-in version of one of them, from the leads API. Each
 * request is enqueued, and its callback writes the result to one of the three LiveData fields
 * below. Unlike the payment view models, these fields are created with the object, so no lifecycle
 * call is needed first.
 */
package br.com.brabeza.cockpit.crm.viewmodel.readyMessages

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.crm.domain.paydetails.ReadyMessageModel

class ReadyMessagesViewModel: ViewModel() {
    /*Out*/
    val readyMessagesList = MutableLiveData<List<ReadyMessageModel>>()
    /**
     * Holds a string resource id, not text. Both callbacks write here, so list errors and
     * single-message errors reach the same observer.
     */
    val viewModelErrorResponse = MutableLiveData<Int>()
    val readyMessageReplaced = MutableLiveData<String>()

    /** The dealer's ready messages; the callback fills readyMessagesList. */
    fun getListReadyMessages(baseUrl: String, context: Context) =
        provider(baseUrl, context).getReadyMessages(hashMapOf()).enqueue(GetListReadyMessagesCallback(this))

    /** The ready message with the negotiation's data filled in; the callback fills readyMessageReplaced. */
    fun getReadyMessageReplaced(readyMessageId: Int, negotiationId: Int, baseUrl: String, context: Context) =
        provider(baseUrl, context).getReadyMessageReplaced(hashMapOf("idMensagemPronta" to readyMessageId, "idNegociacao" to negotiationId))
            .enqueue(GetReadyMessageReplacedCallback(this))

    /**
     * Builds a new Retrofit service for every request from the given base URL.
     */
    private fun provider(baseUrl: String, context: Context) =
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)
}
