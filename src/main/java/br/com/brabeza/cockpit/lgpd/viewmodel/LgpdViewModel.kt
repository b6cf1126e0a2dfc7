/*
 * Exposes LGPD term data to observers. getTerms and postTerms each ask the injected interactor for
 * a LiveData of status-wrapped results and forward every emission into the shared loading and
 * error fields and a per-call mediator. The interactor must be assigned before either call, since
 * a null interactor makes both calls do nothing.
 */
package br.com.brabeza.cockpit.lgpd.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.brabeza.cockpit.lgpd.domain.LgpdErrorModel
import br.com.brabeza.cockpit.lgpd.domain.LgpdResponse
import br.com.brabeza.cockpit.lgpd.domain.PostResponse
import br.com.brabeza.cockpit.lgpd.domain.PostTermStatusModel
import br.com.brabeza.cockpit.lgpd.infra.Status
import br.com.brabeza.cockpit.lgpd.interactors.LgpdInteractor

class LgpdViewModel : ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<LgpdErrorModel> = MutableLiveData()
    var interactor: LgpdInteractor? = null

    fun getTerms() {
        interactor?.getTerms()?.let {
            // Each emission writes all three outputs in turn, so terms and error take whatever
            // that emission carries, null included.
            terms.addSource(it) {
                loading.value = it.status == Status.LOADING
                terms.value = it.data
                error.value = it.error
            }
        }
    }

    fun postTerms(
        termId: Int,
        status: Int,
        comments: String
    ) {
        interactor?.postTerms(
            PostTermStatusModel(
                status,
                termId,
                comments
            )
        )?.let {
            postTermsResponse.addSource(it) {
                loading.value = it.status == Status.LOADING
                postTermsResponse.value = it.data
                error.value = it.error
            }
        }
    }

    /**
     * These mediators are declared after the methods but are still initialised during
     * construction, before any method can run.
     */
    val terms: MediatorLiveData<LgpdResponse> = MediatorLiveData()
    val postTermsResponse: MediatorLiveData<PostResponse> = MediatorLiveData()
}
