/*
 * Renders a paged stock list of vehicles inside a pull-to-refresh box, choosing between loading,
 * error, empty and list states from the Paging refresh load state. ListVehiclesPage reads
 * items.loadState and itemCount, then hands the non-empty case to VehicleListSuccess, which draws
 * an order-by cell above a LazyColumn headed by ItemsInStock. Pulling the list calls
 * onPullToRefresh with the current vehicleType, while the connection-error state retries through
 * items.refresh(). The caller owns lazyListState and the nested scroll connection, so scroll
 * position and coordinated toolbar scrolling are handled outside these functions.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.ui.components.CellOrderBy
import br.com.brabeza.cockpit.core.ui.models.ParamsCellOrderBy
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.stock.view.components.StockEmptyStateType
import br.com.brabeza.cockpit.stock.view.components.StockListEmptyState
import br.com.brabeza.cockpit.stock.view.components.VehicleListCard
import br.com.brabeza.cockpit.stock.view.ui.models.StockVehicleUIModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.webmotorsrevendedor.production.R

import java.net.ConnectException

@Composable
fun ListVehiclesPage(
    vehicleType: VehicleType,
    items: LazyPagingItems<StockVehicleUIModel>,
    lazyListState: LazyListState,
    onVehicleClickListener: (id: Long) -> Unit,
    onClickAddVehicle: () -> Unit,
    onRequestError: () -> Unit,
    onRequestLoading: () -> Unit,
    onPullToRefresh: (vehicleType: VehicleType) -> Unit,
    hasFilter: Boolean,
    nestedScrollConnection: NestedScrollConnection,
    onClickOrder: () -> Unit
) {

    // The refreshing flag is derived from the append state, so it is true while Paging loads a
    // following page.
    val isRefreshing = items.loadState.append == LoadState.Loading
    // The onRefresh lambda is remembered with vehicleType and onPullToRefresh as keys, so it is
    // rebuilt only when either changes, and a pull always reports the type currently shown.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = remember(vehicleType, onPullToRefresh) { { onPullToRefresh(vehicleType) } }
    )

    val context = LocalContext.current
    // findActivity walks the context to its activity; the as? cast leaves baseActivity null when
    // the host is not a BaseActivity, and then the authentication branch below does nothing.
    val baseActivity = context.findActivity() as? BaseActivity

    // itemCount counts loaded entries and placeholders, and it is only consulted once refresh is
    // neither Loading nor Error.
    val isEmpty = items.itemCount == 0

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(
                color = LocalWMColors.current.dsColorsNeutralHighMedium,
                shape = RectangleShape
            )
            .fillMaxSize()
            .pullRefresh(refreshState)
    ) {
        // Only the refresh load state picks the body; append and prepend errors never replace the
        // list.
        when (val state = items.loadState.refresh) {
            is LoadState.Loading -> {
                // Nothing is drawn in the box while loading; the callback lets the caller show its
                // own loading UI, and it runs on every recomposition while the state stays
                // Loading.
                onRequestLoading.invoke()
            }
            is LoadState.Error -> {

                when {
                    // Connection failures get a retry action that is remembered per items instance
                    // and reloads through items.refresh(), bypassing onPullToRefresh.
                    state.error is ConnectException -> {
                        StockListEmptyState(
                            type = StockEmptyStateType.INTERNET_ERROR,
                            remember(items) { { items.refresh() } }
                        )
                    }
                    state.error is AuthenticationException -> {
                        // No content is drawn for an authentication failure; the host activity is
                        // asked to redirect to login instead.
                        baseActivity?.redirectToLogin()
                    }
                    else -> {
                        // Keyed on the error object, onRequestError runs once per distinct error
                        // rather than on each recomposition, and runs again when a new error
                        // replaces it.
                        LaunchedEffect(state.error) {
                            onRequestError.invoke()
                        }
                        StockListEmptyState(
                            type = StockEmptyStateType.GENERIC_ERROR
                        )
                    }
                }
            }
            else -> {
                when {
                    // The filter check comes first, so an empty result under an active filter
                    // shows FILTER_NO_RESULT, and EMPTY_STOCK with its add-vehicle action appears
                    // only when no filter is set.
                    hasFilter && isEmpty -> {
                        StockListEmptyState(
                            type = StockEmptyStateType.FILTER_NO_RESULT
                        )
                    }
                    isEmpty -> {
                        StockListEmptyState(
                            type = StockEmptyStateType.EMPTY_STOCK,
                            onClickAddVehicle
                        )
                    }
                    else -> {
                        VehicleListSuccess(
                            items = items,
                            vehicleType = vehicleType,
                            lazyListState = lazyListState,
                            onVehicleClickListener = onVehicleClickListener,
                            nestedScrollConnection = nestedScrollConnection,
                            onClickOrder = onClickOrder,
                        )
                    }
                }
            }
        }

        // Placed last in the Box so it is drawn above the content at the top centre; both colors
        // are transparent, so the indicator itself is not visible.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    }
}

/**
 * Draws the non-empty list: an order-by cell that calls onClickOrder, then a LazyColumn bound to
 * the caller's list state and nested scroll connection. ListVehiclesPage calls it only when
 * itemCount is above zero, which keeps the items[0] read below in range.
 */
@Composable
fun VehicleListSuccess(
    items: LazyPagingItems<StockVehicleUIModel>,
    vehicleType: VehicleType,
    lazyListState: LazyListState,
    onVehicleClickListener: (id: Long) -> Unit,
    nestedScrollConnection: NestedScrollConnection,
    onClickOrder: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = LocalWMDimens.current.dsSpacingNano),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The order-by cell sits outside the LazyColumn, so it stays in place while the list
        // scrolls.
        CellOrderBy(paramsCellClick = ParamsCellOrderBy(
            onClickListener = onClickOrder,
            modifier = Modifier
                .padding(vertical = LocalWMDimens.current.dsSpacingNano)
                .align(Alignment.Start),
            titleId = R.string.filter_toolbar_order)
        )

        LazyColumn(
            modifier = Modifier.nestedScroll(nestedScrollConnection),
            state = lazyListState
        ) {

            // The total comes from the first model's totalItems; if index 0 is still a null
            // placeholder the header row is left out. Reading through the items getter also tells
            // Paging that index 0 was accessed.
            val total = items[0]?.totalItems?.toInt()

            if (total != null) {
                item {
                    ItemsInStock(totalItems = total, vehicleType = vehicleType)
                }
            }

            // The count includes placeholders; a null entry emits nothing for its slot, so cards
            // appear only for loaded models.
            items(
                count = items.itemCount
            ) { index ->
                items[index]?.let { itemModel ->
                    VehicleListCard(
                        modifier = Modifier.padding(
                            bottom = LocalWMDimens.current.dsSpacing4xSmall
                        ),
                        vehicleUIModel = itemModel,
                        onVehicleClickListener = onVehicleClickListener
                    )
                }
            }
        }
    }
}

/**
 * Shows the total as a centred plural string: totalItems selects the plural form and is also the
 * first format argument, with the lowercased shotName as the second, so 1 picks the one form and
 * 12 the other form. The test tag lets UI tests find this text.
 */
@Composable
fun ItemsInStock(totalItems: Int, vehicleType: VehicleType) {
    WMText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = LocalWMDimens.current.dsSpacingNano)
            .testTag("tvQtyVehicles"),
        text = pluralStringResource(
            R.plurals.stockListQty,
            totalItems,
            totalItems,
            vehicleType.shotName.lowercase()
        ),
        style = LocalWMTypography.current.androidBodyRegularXSmall,
        textAlign = TextAlign.Center,
        color = LocalWMColors.current.dsColorsNeutralLowMedium
    )
}
