/*
 * Three states a Resource can report: succeeded, failed, or loading.
 */
package br.com.brabeza.cockpit.core.infra

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
