/*
 * Fills the panel's client-waiting summary and caches it. On each change it reads the ViewModel's
 * current waiting time, writes totals, status labels and waiting-time text into the binding, stops
 * the refresh spinner, and saves the same values through the ViewModel.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.utils.extensions.toSpanned
import br.com.brabeza.cockpit.crm.domain.painel.PanelClientWaitingTime

class PainelCRMFragmentWaitingTimeObserver(private val fragment: PainelCRMFragment) : Observer<PanelClientWaitingTime> {
    override fun onChanged(it: PanelClientWaitingTime) {
        // Os dados exibidos vêm sempre do valor atual do ViewModel
        fragment.panelViewModel.waitingTime.value!!.let { waitingTime ->
            fragment.binding?.activityPainelSwipeRefreshLayout?.isEnabled = true
            // When the binding is null the views are skipped, but the caching below still runs.
            fragment.binding?.apply {
                // Populando o Quantitativos de Clientes aguardando resposta (EXTRATO)
                numberClientWaiting.text = waitingTime.total_negociacoes
                // status needs at least two entries: index 0 feeds the new-negotiation views and
                // index 1 the under-negotiation views, and a shorter list throws
                // IndexOutOfBoundsException.
                tvNewNegotiationsQuantity.text = waitingTime.status[0].total
                tvNewNegotiationsLabel.text = waitingTime.status[0].nome
                tvUnderNegotiationQuantity.text = waitingTime.status[1].total
                tvUnderNegotiationLabel.text = waitingTime.status[1].nome

                //Populando o tempo de espera de atendimento (EXTRATO)
                labelClientsWaitingTime.text = waitingTime.total_tempo_sem_resposta.toSpanned()

            }
            //Finalizando o efeito de atualização
            fragment.binding?.activityPainelSwipeRefreshLayout?.isRefreshing = false

            //Cacheando dados no sharedpreferences
            fragment.panelViewModel.saveNumberClientWaiting(waitingTime.total_negociacoes)
            // Each save stores a value that was just displayed, using the same status order as
            // above.
            fragment.panelViewModel.saveNumberNewNegociations(waitingTime.status[0].total)
            fragment.panelViewModel.saveLabelNewNegociations(waitingTime.status[0].nome)
            fragment.panelViewModel.saveNumberNegociationStarted(waitingTime.status[1].total)
            fragment.panelViewModel.saveLabelNegociationStarted(waitingTime.status[1].nome)
            fragment.panelViewModel.saveLabelClientsWaitingTime(waitingTime.total_tempo_sem_resposta)

        }
    }
}
