/*
 * Holds the tab items, pager state and list state. When invoked inside a composition, it passes
 * them unchanged to VehiclesTabLayout.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

private class VehiclesTabLayoutCall(
    private val tabs: List<TabItem>,
    private val pagerState: PagerState,
    private val lazyListState: LazyListState,
) {
    /**
     * Only callable from composable code.
     */
    @Composable
    operator fun invoke() {
        VehiclesTabLayout(
            tabs = tabs,
            pagerState = pagerState,
            lazyListState = lazyListState,
        )
    }
}
