package br.com.brabeza.cockpit.core.infra

/** What a resource's flow carries to readers that don't name its error type (see NetworkBoundResource.getAsFlow). */
typealias LoadingState<T> = Resource<T?, *>
