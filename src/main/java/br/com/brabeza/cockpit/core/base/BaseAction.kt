/*
 * Common actions a screen can receive: loading, an error object, or an error message.
 */
package br.com.brabeza.cockpit.core.base

interface BaseAction {

    object Loading : BaseAction

    data class ShowError(val error: Any? = null) : BaseAction

    data class ShowErrorMessage(val message: String = "Erro ao criar spin"): BaseAction


}
