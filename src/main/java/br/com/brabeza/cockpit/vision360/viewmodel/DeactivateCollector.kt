/*
 * Maps each deactivation Resource to view-model state: the loading flag follows LOADING, and
 * SUCCESS or ERROR post the matching one-off action.
 */
package br.com.brabeza.cockpit.vision360.viewmodel

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status

import kotlinx.coroutines.flow.FlowCollector

class DeactivateCollector(
    private val model: Vision360ViewModel
) : FlowCollector<Resource<*, *>> {

    override suspend fun emit(value: Resource<*, *>) {
        val isLoading = value.status == Status.LOADING
        model.postLoadingState(isLoading)
        // Statuses other than SUCCESS and ERROR, such as LOADING, change only the loading flag and
        // post no view state.
        when (value.status) {
            Status.SUCCESS -> {
                model.postViewState(Vision360ViewModel.Vision360Action.ShowDeactivationSuccess)
            }
            Status.ERROR -> {
                model.postViewState(Vision360ViewModel.Vision360Action.ShowDeactivationError)
            }
            else -> {}
        }
    }
}
