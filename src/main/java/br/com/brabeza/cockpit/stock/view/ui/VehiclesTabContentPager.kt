/*
 * Renders one pager page by index, picking the car or motorcycle paging stream and forwarding the
 * same callbacks, flags and nested-scroll connection to ListVehiclesPage. Both pages share one
 * LazyListState, so scroll position and scroll-to-top act through the same state for whichever tab
 * is shown.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.paging.compose.LazyPagingItems

import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.stock.view.ui.models.StockVehicleUIModel

/**
 * Implements the composable extension type PagerScope.(Int) -> Unit, so an instance can be passed
 * directly as pager page content. Both paging streams are held from construction, and only the one
 * for the requested page is read.
 */
internal class VehiclesTabContentPager(
    private val carPagingItems: LazyPagingItems<StockVehicleUIModel>,
    private val lazyListState: LazyListState,
    private val onVehicleClickListener: (Long) -> Unit,
    private val onClickAddVehicle: () -> Unit,
    private val onRequestError: () -> Unit,
    private val onRequestLoading: () -> Unit,
    private val onPullToRefresh: (VehicleType) -> Unit,
    private val hasFilters: Boolean,
    private val nestedScrollConnection: NestedScrollConnection,
    private val onClickOrder: () -> Unit,
    private val motorcyclePagingItems: LazyPagingItems<StockVehicleUIModel>
) : @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override operator fun PagerScope.invoke(page: Int) {
        // Only pages 0 and 1 are mapped; any other index matches no branch and renders nothing.
        when {
            // Index 0 maps to CAR with carPagingItems. The vehicleType passed here is what
            // distinguishes the two otherwise identical calls.
            page == 0 -> {
                ListVehiclesPage(
                    vehicleType = VehicleType.CAR,
                    pagingItems = carPagingItems,
                    lazyListState = lazyListState,
                    onVehicleClickListener = onVehicleClickListener,
                    onClickAddVehicle = onClickAddVehicle,
                    onRequestError = onRequestError,
                    onRequestLoading = onRequestLoading,
                    onPullToRefresh = onPullToRefresh,
                    hasFilters = hasFilters,
                    nestedScrollConnection = nestedScrollConnection,
                    onClickOrder = onClickOrder
                )
            }
            page == 1 -> {
                ListVehiclesPage(
                    vehicleType = VehicleType.MOTORCYCLE,
                    pagingItems = motorcyclePagingItems,
                    lazyListState = lazyListState,
                    onVehicleClickListener = onVehicleClickListener,
                    onClickAddVehicle = onClickAddVehicle,
                    onRequestError = onRequestError,
                    onRequestLoading = onRequestLoading,
                    onPullToRefresh = onPullToRefresh,
                    hasFilters = hasFilters,
                    nestedScrollConnection = nestedScrollConnection,
                    onClickOrder = onClickOrder
                )
            }
        }
    }
}
