/*
 * Checks the WhatsApp communication status for a number, loads the templates window as well when
 * that check succeeds with 204, and draws the combined result on the main thread. Each status
 * emission becomes one InfoBipViewState. For a 204 success, every templates emission is paired
 * with that same status result; otherwise the templates slot is null. Rendering checks loading
 * first, then error, then draws the final state, so a loading templates result keeps the spinner
 * even after the status has succeeded.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.utils.extensions.visibility

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

suspend fun SendMessageInfoBipActivity.loadDataInfoBip(destinationNumber: String) {
    val dataFlow = checkCommunicationStatus(destinationNumber)
        .flatMapMerge {
            val responseModel = it.data

            // 204 No Content: the templates window has to be loaded as well
            if (it.status == Status.SUCCESS && responseModel != null && responseModel.statusCode == 204) {
                initTemplatesWindow().map { templates -> InfoBipViewState(it, templates) }
            } else {
                flowOf(InfoBipViewState(it, null))
            }
        }

    dataFlow.collect { viewState ->
        withContext(Dispatchers.Main) {
            if (viewState.checkCommunicationStatusResult.status == Status.LOADING || viewState.initTemplatesWindowResult?.status == Status.LOADING) {
                startLoadingSpinner()
                return@withContext
            }

            if (viewState.checkCommunicationStatusResult.status == Status.ERROR || viewState.initTemplatesWindowResult?.status == Status.ERROR) {
                showEmptyStateError()
                stopLoading()
                return@withContext
            }

            // Earlier branches return, so this runs only when neither result is loading or in
            // error.
            if ((viewState.checkCommunicationStatusResult.status == Status.SUCCESS || viewState.checkCommunicationStatusResult.status == Status.ERROR) &&
                (viewState.initTemplatesWindowResult == null || viewState.initTemplatesWindowResult?.status == Status.SUCCESS || viewState.initTemplatesWindowResult?.status == Status.ERROR)) {
                stopLoading()
                val responseModel = viewState.checkCommunicationStatusResult.data
                if (responseModel != null) {
                    // A 204 draws nothing here; its templates are shown below.
                    if (responseModel.statusCode != 204) {
                        // 200 OK
                        if (responseModel.statusCode == 200) {
                            if (responseModel.status == "started") {
                                toggleCommunicationFields(true)
                                toggleInfoBipWindow(false)
                            } else {
                                // A 200 with any other status shows the no-reply view.
                                binding?.iNoReply?.root?.visibility(true)
                            }
                        }
                    }
                }

                val listTemplate = viewState.initTemplatesWindowResult?.data
                if (listTemplate != null) {
                    binding?.infobipWindow?.whatsappTemplatesRecycler?.visibility(true)
                    toggleInfoBipWindow(true)
                    binding?.esvWhatsApp?.visibility(false)
                    setupWhatsappAdapter(listTemplate)
                }

                // Runs in every final state, so the WhatsApp empty-state view always ends hidden.
                binding?.esvWhatsApp?.visibility(false)
            }
        }
    }
}
