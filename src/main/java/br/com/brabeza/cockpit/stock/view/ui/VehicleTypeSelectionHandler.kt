/*
 * Implements the vehicle-type selection callback as a function object. It reports the chosen type,
 * then resets the search state it shares with the header.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import br.com.brabeza.cockpit.datastock.models.db.VehicleType

/**
 * Repassa o tipo de veículo selecionado, remove o foco e fecha a busca, limpando o texto digitado.
 */
internal class VehicleTypeSelectionHandler(
    private val onSelected: (VehicleType) -> Unit,
    private val focusManager: FocusManager,
    private val isSearchActive: MutableState<Boolean>,
    private val queryText: MutableState<String>,
) : (VehicleType) -> Unit {
    override fun invoke(type: VehicleType) {
        // The type is reported before the search state is reset.
        onSelected(type)
        focusManager.clearFocus()
        isSearchActive.value = false
        // The header uses this same holder, so the search field shows empty the next time it
        // opens.
        queryText.value = ""
    }
}
