/*
 * Wraps the floating add-vehicle buttons in a callable class that the caller can hold as one
 * object. Invoking it forwards the three add callbacks and the current visibility flag to
 * CellFloatingButton.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import br.com.brabeza.cockpit.stock.view.ui.cells.CellFloatingButton

/**
 * Ações flutuantes (adicionar carro / moto / placa) sobre a lista, visíveis conforme [showSearchAndFab].
 */
internal class FloatingButtonContent(
    private val onClickAddPlate: () -> Unit,
    private val onClickAddCar: () -> Unit,
    private val onClickAddMotorcycle: () -> Unit,
    private val showSearchAndFab: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(){
        // Unwrapping the state here makes this invoke the reader, so it recomposes whenever the
        // flag changes.
        CellFloatingButton(
            showSearchAndFab = showSearchAndFab.value,
            onClickAddPlate = onClickAddPlate,
            onClickAddCar = onClickAddCar,
            onClickAddMotorcycle = onClickAddMotorcycle
        )
    }
}
