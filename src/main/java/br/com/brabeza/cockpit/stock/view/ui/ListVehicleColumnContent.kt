/*
 * Builds the vehicle list header as a class that is called like a composable function. Calling it
 * emits a top-aligned column whose search-and-filter block animates in and out with a shared
 * boolean flag. All callbacks and state holders are captured at construction and passed through
 * unchanged.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

/**
 * Cabeçalho da lista de veículos: mostra busca e filtro de forma animada conforme [showSearchAndFab].
 */
internal class ListVehicleColumnContent(
    private val showSearchAndFab: MutableState<Boolean>,
    private val onClickFilter: () -> Unit,
    private val onSearch: (String?) -> Unit,
    private val focusManager: FocusManager,
    private val onClickNotificationsBell: () -> Unit,
    private val notificationCount: Long?,
    private val queryText: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>,
) {

    /**
     * Reading showSearchAndFab.value inside this composable subscribes it to that state, so
     * flipping the flag from outside recomposes the header.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Hiding animates the block out; queryText and isSearchActive are held by the caller,
            // so the typed text survives while hidden.
            AnimatedVisibility(visible = showSearchAndFab.value) {
                // notificationCount is a plain captured Long?, not state, so a new count appears
                // only in a newly built instance.
                SearchAndFilterContent(
                    onClickFilter = onClickFilter,
                    onSearch = onSearch,
                    focusManager = focusManager,
                    onClickNotificationsBell = onClickNotificationsBell,
                    notificationCount = notificationCount,
                    queryText = queryText,
                    isSearchActive = isSearchActive,
                )
            }
        }
    }
}
