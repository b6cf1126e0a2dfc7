/*
 * Draws the search top bar from two shared state holders. It reads the query text and the active
 * flag, and CellTopBar's callbacks write both back.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import br.com.brabeza.cockpit.stock.view.ui.cells.CellTopBar

private class SearchBarContent(
    private val onClickFilter: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val localFocusManager: FocusManager,
    private val onClickNotificationsBell: () -> Unit,
    private val notificationCount: Long?,
    private val queryText: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>,
) {
    /**
     * As an extension on AnimatedVisibilityScope, this can only be called inside an
     * AnimatedVisibility content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // A submitted query first reaches the caller's onSearch, then focus is cleared and the
        // search is marked inactive. onSearchOpen copies each open or close into isSearchActive.
        CellTopBar(
            queryText = queryText.value,
            isActive = isSearchActive.value,
            onClickFilter = onClickFilter,
            onSearch = {
                onSearch(it)
                localFocusManager.clearFocus()
                isSearchActive.value = false
            },
            onClickNotificationsBell = onClickNotificationsBell,
            notificationCount = notificationCount,
            onSearchOpen = { isSearchActive.value = it },
            onQueryTextUpdate = { queryText.value = it },
        )
    }
}
