/*
 * Animates the list to item 0 only when the flag is set, then clears the flag. If the coroutine is
 * cancelled during the animation, the flag stays set.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

private suspend fun scrollToTopIfRequested(
    lazyListState: LazyListState,
    scrollToTop: MutableState<Boolean>,
) {
    if (!scrollToTop.value) return
    lazyListState.animateScrollToItem(0)
    scrollToTop.value = false
}
