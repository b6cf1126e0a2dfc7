/*
 * Bundles the pager, both view models, the list state, a nested scroll connection and the sort,
 * filter, refresh, paging, tab and vehicle-selection callbacks. It hands all of them unchanged to
 * VehiclesTabContent when invoked inside a composition.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcycleViewModel

/**
 * It takes no search, notification or tab-click callbacks, but it carries a NestedScrollConnection
 * that the route-level wrappers do not accept.
 */
private class VehiclesTabContentCall(
    private val pagerState: PagerState,
    private val carViewModel: ListCarViewModel,
    private val motorcycleViewModel: ListMotorcycleViewModel,
    private val lazyListState: LazyListState,
    private val onSelectTab: (VehicleByOrganizationEntity.Type) -> Unit,
    private val onClickSort: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onVehicleSelected: (VehicleIdGroup) -> Unit,
    private val showTabs: Boolean,
    private val nestedScrollConnection: NestedScrollConnection,
    private val onClickFilter: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep the several () -> Unit callbacks from being swapped by position.
        VehiclesTabContent(
            pagerState = pagerState,
            carViewModel = carViewModel,
            motorcycleViewModel = motorcycleViewModel,
            lazyListState = lazyListState,
            onSelectTab = onSelectTab,
            onClickSort = onClickSort,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            onVehicleSelected = onVehicleSelected,
            showTabs = showTabs,
            nestedScrollConnection = nestedScrollConnection,
            onClickFilter = onClickFilter,
        )
    }
}
