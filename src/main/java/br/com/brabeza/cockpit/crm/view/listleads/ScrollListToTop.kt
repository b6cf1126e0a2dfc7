/*
 * When scrollToTop turns true, animates the list to its first item and then reports false through
 * onScrollToTop.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

private data class ScrollListToTop(
    private val scrollToTop: Boolean,
    private val leadsListState: LazyListState,
    private val onScrollToTop: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        LaunchedEffect(scrollToTop) {
            if (scrollToTop) {
                leadsListState.animateScrollToItem(0)
                // Runs only after the animation finishes; resetting the flag lets a later true
                // change the LaunchedEffect key and scroll again.
                onScrollToTop(false)
            }
        }
    }
}
