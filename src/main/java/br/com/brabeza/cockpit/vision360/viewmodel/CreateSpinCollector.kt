/*
 * Routes each action from the spin authentication flow back into the view model: the loading flag
 * is set per action, created or recovered spins go through postSuccessSpin, and other actions are
 * posted as view state.
 */
package br.com.brabeza.cockpit.vision360.viewmodel

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.vision360.domain.Vin

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

class CreateSpinCollector(private val model: Vision360ViewModel) : FlowCollector<BaseAction> {
    override suspend fun emit(value: BaseAction) {
        // Any action other than Loading clears the loading flag, so a success or error result ends
        // the loading state.
        model.postLoadingState(value is BaseAction.Loading)
        when (value) {
            is Vision360ViewModel.Vision360Action.CreateSpinSuccess -> {
                // The Vin record is stored only when generateVin has set vehicleId; otherwise the
                // spin is still posted.
                model.vehicleId?.let {
                    model.vision360Interactor.insertVin(Vin(model.vin, it, Date()))
                }
                model.postSuccessSpin(value.spin, value)
            }
            is Vision360ViewModel.Vision360Action.RecoverSpinSuccess -> {
                model.postSuccessSpin(value.spin, value)
            }
            is BaseAction.Loading -> {
                model.postLoadingState(true)
            }
            else -> {
                model.postViewState(value)
            }
        }
    }
}
