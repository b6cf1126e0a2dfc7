/*
 * Holds the full argument set for ScreenListVehicle: pager and list state, both view models, the
 * notification count, the tab types, showTabs and every user-action callback. Invoking the
 * instance inside a composition passes each one through unchanged by name. The values are fixed at
 * construction, so fresh data needs a new instance.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcycleViewModel

/**
 * The constructor matches ListVehiclesRouteCall parameter for parameter, so either wrapper can be
 * built from the same set of values.
 */
internal class ScreenListVehicleCall(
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
        // Named arguments stop the several () -> Unit callbacks, such as onRefresh and onLoadMore,
        // from being mixed up by position.
        ScreenListVehicle(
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
