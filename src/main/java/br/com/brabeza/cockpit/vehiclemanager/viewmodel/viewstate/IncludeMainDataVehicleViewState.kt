package br.com.brabeza.cockpit.vehiclemanager.viewmodel.viewstate

import br.com.brabeza.cockpit.core.infra.Resource

/**
 * The main-data step's six catalog answers, taken together: brands, models, styles, versions,
 * colours and manufacture years (each a Resource with the same error type).
 */
class IncludeMainDataVehicleViewState<B, M, S, V, C, Y, E>(
    val brands: Resource<B, E>,
    val models: Resource<M, E>,
    val styles: Resource<S, E>,
    val versions: Resource<V, E>,
    val colors: Resource<C, E>,
    val year: Resource<Y, E>
)
