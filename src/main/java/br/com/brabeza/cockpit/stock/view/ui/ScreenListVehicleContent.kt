/*
 * Builds the vehicle stock list screen as a callable object. Invoking it with padding emits a
 * full-size column holding the tab row and the paged tab content, then a bottom-end box holding
 * the scroll-to-top button. The caller owns every state holder and callback, and this class only
 * wires them together. Pull-to-refresh is wrapped with the focus manager, search flag and query
 * text, and the scroll-to-top handler is built from the scrollToTop flag.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.stock.view.ui.cells.CellScrollButton
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcycleViewModel
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can be passed
 * directly wherever such a content lambda is expected. isSearchActive, queryText and scrollToTop
 * are writable holders shared with the caller, while showScrollToTop is only read here.
 */
internal class ScreenListVehicleContent(
    private val interactionSource: MutableInteractionSource,
    private val localFocusManager: FocusManager,
    private val isSearchActive: MutableState<Boolean>,
    private val tabStrings: List<Int>,
    private val pagerState: PagerState,
    private val lazyListState: LazyListState,
    private val carViewModel: ListCarViewModel,
    private val motorcycleViewModel: ListMotorcycleViewModel,
    private val onVehicleClickListener: (Long) -> Unit,
    private val onClickAddVehicle: () -> Unit,
    private val onRequestError: () -> Unit,
    private val onRequestLoading: () -> Unit,
    private val onPullToRefresh: (VehicleType) -> Unit,
    private val hasFilters: Boolean,
    private val nestedScrollConnection: ScreenListVehicleNestedScrollConnection,
    private val onClickOrder: () -> Unit,
    private val queryText: MutableState<String>,
    private val showScrollToTop: State<Boolean>,
    private val scrollToTop: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        val colors = LocalWMColors.current
        // The gesture handler is keyed on interactionSource, so supplying a new source restarts
        // it.
        Column(
            modifier = Modifier
                .pointerInput(interactionSource) {
                    screenListVehicleSearchInput(localFocusManager, isSearchActive)
                }
                .fillMaxSize()
                .background(color = colors.dsColorsNeutralHighLight, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VehiclesTabLayout(
                tabStrings = tabStrings,
                pagerState = pagerState,
                lazyListState = lazyListState
            )

            // Remembered with onPullToRefresh and the focus manager as keys, so the wrapped
            // callback is rebuilt only when one of those changes. isSearchActive and queryText are
            // passed in as state holders, not as keys.
            val onPullToRefreshCallback = remember(onPullToRefresh, localFocusManager) {
                onPullToRefreshAction(onPullToRefresh, localFocusManager, isSearchActive, queryText)
            }

            VehiclesTabContent(
                pagerState = pagerState,
                carViewModel = carViewModel,
                motorcycleViewModel = motorcycleViewModel,
                lazyListState = lazyListState,
                onVehicleClickListener = onVehicleClickListener,
                onClickAddVehicle = onClickAddVehicle,
                onRequestError = onRequestError,
                onRequestLoading = onRequestLoading,
                onPullToRefresh = onPullToRefreshCallback,
                hasFilters = hasFilters,
                nestedScrollConnection = nestedScrollConnection,
                onClickOrder = onClickOrder
            )
        }

        // Emitted as a sibling after the column. innerPadding is applied only here, so the button
        // is inset while the list is not, and BottomEnd pins the button to the lower trailing
        // corner.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Reading the value during composition makes this content recompose when
            // showScrollToTop changes.
            val showScrollToTopValue = showScrollToTop.value
            val dimens = LocalWMDimens.current
            // Remembered with no keys, so the handler is built once for this position and keeps
            // the scrollToTop holder it first received.
            val scrollToTopCallback = remember {
                scrollToTopAction(scrollToTop)
            }
            // Shown or hidden through showScrollButton. Its fixed 88 dp bottom padding is added on
            // top of innerPadding from the box.
            CellScrollButton(
                modifier = Modifier
                    .padding(end = dimens.dsSpacing4xSmall, bottom = 88.dp),
                onClickScrollToTop = scrollToTopCallback,
                showScrollButton = showScrollToTopValue
            )
        }
    }
}
