/*
 * Sets a shared show-search-and-FAB flag from the vertical scroll deltas seen before children
 * scroll. It never consumes any of the scroll.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class ScreenListVehicleNestedScrollConnection(
    private val showSearchAndFab: MutableState<Boolean>
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Deltas within ±1 px leave the flag unchanged; for example, y = -0.5f matches neither
        // branch.
        if (available.y < -1f) { // Scroll down
            showSearchAndFab.value = false
        }
        if (available.y > 1f) { // Scroll up
            showSearchAndFab.value = true
        }
        return Offset.Zero
    }
}
