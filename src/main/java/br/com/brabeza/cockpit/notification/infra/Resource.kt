package br.com.brabeza.cockpit.notification.infra

/** A notification request's state with its data or its error model. */
data class Resource<T, E>(val status: Status, val data: T?, val error: E?)
