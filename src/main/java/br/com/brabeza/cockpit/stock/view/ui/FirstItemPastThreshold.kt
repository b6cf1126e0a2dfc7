/*
 * Returns true once the first visible index passes 2, so index 3 gives true and index 2 gives
 * false.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState

private class FirstItemPastThreshold(
    private val lazyListState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean =
        lazyListState.firstVisibleItemIndex > 2
}
