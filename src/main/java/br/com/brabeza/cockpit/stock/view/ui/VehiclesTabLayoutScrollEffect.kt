/*
 * Handles a tap on the tab at index and suspends until the list or pager animation finishes, so it
 * must run inside a coroutine.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

/**
 * Ao tocar na aba já selecionada, rola a lista para o topo;
 * caso contrário, navega para a página da aba.
 */
internal suspend fun vehiclesTabLayoutScrollEffect(
    pagerState: PagerState,
    index: Int,
    lazyListState: LazyListState
) {
    when {
        pagerState.currentPage == index -> {
            // Targets the shared list state, which resets the tab currently shown.
            lazyListState.animateScrollToItem(0)
        }
        else -> {
            pagerState.animateScrollToPage(index)
        }
    }
}
