/*
 * Acts as a no-argument callback. Each call starts a coroutine in the given scope that runs
 * scrollVehiclesTab for the stored page and list state. The call returns without waiting, and
 * repeated calls start separate coroutines.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToTopLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
    private val lazyListState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.scrollVehiclesTab(page, lazyListState) }
    }
}
