/*
 * Chooses which update prompt to show: Dialog and Full carry the UpdateModel, and None means no
 * prompt.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import br.com.brabeza.cockpit.core.updateversion.interactor.UpdateModel

sealed class UpdateScreenAction {
    data class Dialog(val updateModel: UpdateModel) : UpdateScreenAction()
    data class Full(val updateModel: UpdateModel) : UpdateScreenAction()
    object None : UpdateScreenAction()
}
