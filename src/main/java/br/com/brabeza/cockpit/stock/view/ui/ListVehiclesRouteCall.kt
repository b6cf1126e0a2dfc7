/*
 * Packs every argument that ListVehiclesRoute takes into one object, so the route can be set up in
 * one place and drawn later by calling the instance like a function inside a composition. Each
 * constructor value goes through unchanged under the same parameter name. Nothing is derived,
 * filtered or defaulted here.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcycleViewModel

/**
 * All fields are read-only and captured once, so a changed notificationCount, list or showTabs
 * only reaches the route through a new instance.
 */
internal class ListVehiclesRouteCall(
    private val lazyListState: LazyListState,
    private val pagerState: PagerState,
    private val carViewModel: ListCarViewModel,
    private val motorcycleViewModel: ListMotorcycleViewModel,
    private val notificationCount: Long?,
    private val list: List<VehicleByOrganizationEntity.Type>,
    private val onClickFilter: () -> Unit,
    private val onClickSort: () -> Unit,
    private val onClickTab: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onClickSearch: () -> Unit,
    private val onClickNotificationsBell: () -> Unit,
    private val onDismissFilter: () -> Unit,
    private val onDismissSearch: () -> Unit,
    private val onSearch: (String) -> Unit,
    private val onSelectTab: (VehicleByOrganizationEntity.Type) -> Unit,
    private val onVehicleSelected: (VehicleIdGroup) -> Unit,
    private val showTabs: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep the mapping right, since many callbacks share the () -> Unit type
        // and would compile if swapped by position.
        ListVehiclesRoute(
            lazyListState = lazyListState,
            pagerState = pagerState,
            carViewModel = carViewModel,
            motorcycleViewModel = motorcycleViewModel,
            notificationCount = notificationCount,
            list = list,
            onClickFilter = onClickFilter,
            onClickSort = onClickSort,
            onClickTab = onClickTab,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            onClickSearch = onClickSearch,
            onClickNotificationsBell = onClickNotificationsBell,
            onDismissFilter = onDismissFilter,
            onDismissSearch = onDismissSearch,
            onSearch = onSearch,
            onSelectTab = onSelectTab,
            onVehicleSelected = onVehicleSelected,
            showTabs = showTabs,
        )
    }
}
