/*
 * Scrolls a lead grid to its first item on request, then clears the request.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun GridItemsScrollToTop(
  scrollToTop: Boolean,
  leadsGridState: LazyGridState,
  onScrollToTop: (Boolean) -> Unit
) {
  if (scrollToTop) {
    leadsGridState.scrollToItem(0)
    // Reporting false only after scrollToItem returns lets the caller reset its flag once the
    // scroll has finished.
    onScrollToTop(false)
  }
}
