package br.com.brabeza.cockpit.notification.infra

/** The state of a notification request. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
