/*
 * States a Resource can report: success, error or loading.
 */
package br.com.brabeza.cockpit.lgpd.infra

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
