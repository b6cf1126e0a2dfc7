/*
 * Builds a Compose screen that lists stock vehicles in two paged tabs, one fed by a car view model
 * and one by a motorcycle view model. ListVehiclesRoute passes its callbacks and state to
 * ScreenListVehicle, which keeps the local UI state and fills a Scaffold with a top bar, a
 * floating action button and content. VehiclesTabContent collects both paging flows and shows one
 * list per pager page, while VehiclesTabLayout draws the tab row that moves the pager. The pager
 * state and the passed LazyListState are shared by the tab row and the car list; the motorcycle
 * list keeps its own LazyListState.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.collectAsLazyPagingItems

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import br.com.brabeza.cockpit.stock.view.ui.cells.CellTab
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcycleViewModel
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

import kotlinx.coroutines.launch

/**
 * Holds no logic of its own and forwards every argument unchanged, except that onClickOrder
 * becomes onClickOrderBy and lazyListState becomes listState.
 */
@Composable
fun ListVehiclesRoute(
    listCarViewModel: ListCarViewModel,
    listMotorcycleViewModel: ListMotorcycleViewModel,
    onVehicleClickListener: (Any) -> Unit,
    onSearch: (String) -> Unit,
    onClickOrder: (() -> Unit),
    onClickFilter: (() -> Unit),
    onClickAddVehicle: (() -> Unit),
    onRequestError: (() -> Unit),
    onRequestLoading: (() -> Unit),
    onPullToRefresh: (Boolean) -> Unit,
    tabsArray: List<Int>,
    pagerState: PagerState,
    lazyListState: LazyListState,
    isRefreshing: Boolean,
    onClickNotificationsBell: (() -> Unit),
    plate: Long?,
    onClickAddPlate: (() -> Unit),
    onClickAddCar: (() -> Unit),
    onClickAddMotorcycle: (() -> Unit),
) {
    ScreenListVehicle(
        listState = lazyListState,
        pagerState = pagerState,
        listCarViewModel = listCarViewModel,
        listMotorcycleViewModel = listMotorcycleViewModel,
        plate = plate,
        tabsArray = tabsArray,
        onClickFilter = onClickFilter,
        onClickAddVehicle = onClickAddVehicle,
        onRequestError = onRequestError,
        onRequestLoading = onRequestLoading,
        onClickNotificationsBell = onClickNotificationsBell,
        onClickOrderBy = onClickOrder,
        onClickAddPlate = onClickAddPlate,
        onClickAddCar = onClickAddCar,
        onClickAddMotorcycle = onClickAddMotorcycle,
        onSearch = onSearch,
        onVehicleClickListener = onVehicleClickListener,
        onPullToRefresh = onPullToRefresh,
        isRefreshing = isRefreshing,
    )
}

/**
 * Owns the screen-local state: search activity, query text, FAB visibility and a scrolled flag. It
 * hands the same state objects to more than one Scaffold slot, so a change made in one slot is
 * read by the others on the next recomposition.
 */
@Composable
fun ScreenListVehicle(
    onSearch: (String) -> Unit,
    onClickFilter: () -> Unit,
    onClickAddVehicle: () -> Unit,
    tabsArray: List<Int>,
    pagerState: PagerState,
    listState: LazyListState,
    listCarViewModel: ListCarViewModel,
    listMotorcycleViewModel: ListMotorcycleViewModel,
    onVehicleClickListener: (Any) -> Unit,
    onRequestError: () -> Unit,
    onRequestLoading: () -> Unit,
    onPullToRefresh: (Boolean) -> Unit,
    isRefreshing: Boolean,
    onClickNotificationsBell: () -> Unit,
    plate: Long?,
    onClickOrderBy: () -> Unit,
    onClickAddPlate: () -> Unit,
    onClickAddCar: () -> Unit,
    onClickAddMotorcycle: () -> Unit,
) {
    // Remembered so that the same instance survives recomposition and the content keeps one
    // interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    // searchActive and searchQueryString go to both the top bar and the content, so a query typed
    // in the top bar is what the content receives.
    val searchActive = remember { mutableStateOf(false) }
    val searchQueryString = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    // Starts true, so the FAB shows on first composition. The nested scroll connection, the top
    // bar and the FAB slot all get this same state object.
    val fabVisible = remember { mutableStateOf(true) }
    // derivedStateOf notifies readers only when the computed result changes, not on every scroll
    // offset change, so frequent scrolling does not force recomposition downstream.
    val listScrolled = remember {
        derivedStateOf {
            listVehiclesScrolled(listState)
        }
    }

    // Starts false and is passed to the content, which can change it.
    val scrolled = remember { mutableStateOf(false) }
    // Keyed on scrolled.value, so the effect is cancelled and restarted each time the flag flips,
    // and it runs once on entry with false.
    LaunchedEffect(scrolled.value) {
        screenListVehicleEffect(
            scrolled = scrolled,
            listState = listState,
        )
    }
    // Shows or hides the floating action button while the list is scrolled
    val nestedScrollConnection = remember {
        // Receives the MutableState itself rather than its current value, so the remembered
        // connection keeps working with later values without being recreated.
        screenListVehicleNestedScrollConnection(fabVisible)
    }
    // Material Scaffold composes each slot lambda separately, so the state read inside each lambda
    // is read per slot.
    Scaffold(
        topBar = {
            screenListVehicleTopBar(
                fabVisible = fabVisible,
                onClickFilter = onClickFilter,
                onSearch = onSearch,
                focusManager = focusManager,
                onClickNotificationsBell = onClickNotificationsBell,
                plate = plate,
                searchQueryString = searchQueryString,
                searchActive = searchActive
            )
        },
        floatingActionButton = {
            screenListVehicleFab(
                onClickAddPlate = onClickAddPlate,
                onClickAddCar = onClickAddCar,
                onClickAddMotorcycle = onClickAddMotorcycle,
                fabVisible = fabVisible,
            )
        },
        content = {
            screenListVehicleContent(
                interactionSource = interactionSource,
                focusManager = focusManager,
                searchActive = searchActive,
                tabsArray = tabsArray,
                pagerState = pagerState,
                listState = listState,
                listCarViewModel = listCarViewModel,
                listMotorcycleViewModel = listMotorcycleViewModel,
                onVehicleClickListener = onVehicleClickListener,
                onClickAddVehicle = onClickAddVehicle,
                onRequestError = onRequestError,
                onRequestLoading = onRequestLoading,
                onPullToRefresh = onPullToRefresh,
                isRefreshing = isRefreshing,
                nestedScrollConnection = nestedScrollConnection,
                onClickOrderBy = onClickOrderBy,
                searchQueryString = searchQueryString,
                listScrolled = listScrolled,
                scrolled = scrolled
            )
        }
    )
}

/**
 * Collects both paging flows at every composition, whichever page is shown, so the car and
 * motorcycle lists both load even while only one tab is visible.
 */
@Composable
fun VehiclesTabContent(
    pagerState: PagerState,
    listCarViewModel: ListCarViewModel,
    listMotorcycleViewModel: ListMotorcycleViewModel,
    lazyListState: LazyListState,
    onVehicleClickListener: (Any) -> Unit,
    onClickAddVehicle: () -> Unit,
    onRequestError: () -> Unit,
    onRequestLoading: () -> Unit,
    onPullToRefresh: (Boolean) -> Unit,
    isRefreshing: Boolean,
    nestedScrollConnection: NestedScrollConnection,
    onClickOrder: () -> Unit,
) {
    // The safe cast yields null when the hosting activity is not a BaseActivity, and that null is
    // passed on as is.
    val baseActivity = LocalContext.current.findActivity() as? BaseActivity
    // The view model's viewState flow is turned into LazyPagingItems whose loadState is read
    // below.
    val listCarItems = listCarViewModel.viewState.collectAsLazyPagingItems()
    val listMotorcycleItems = listMotorcycleViewModel.viewState.collectAsLazyPagingItems()
    // Only the refresh state is tracked here, not append or prepend states.
    val listCarRefresh = listCarItems.loadState.refresh
    val listMotoRefresh = listMotorcycleItems.loadState.refresh
    val motorcycleListState = rememberLazyListState()

    // Restarts whenever either list's refresh LoadState changes. For example, a car list going
    // from Loading to NotLoading reruns the call even if the motorcycle state stays the same.
    LaunchedEffect(listCarRefresh, listMotoRefresh) {
        listWhenHasRefreshingCar(
            listCarItems = listCarItems,
            listMotorcycleItems = listMotorcycleItems,
            baseActivity = baseActivity
        )
    }

    // The pager's page count comes from pagerState. Each page index is matched against the tab
    // constants below.
    HorizontalPager(
        state = pagerState
    ) { page ->
        when (page) {
            // Each tab gets its own list state, so a scroll position reached in one tab
            // does not carry over when the other tab is shown.
            TAB_CAR -> ListCarTab(
                listCarItems = listCarItems,
                listState = lazyListState,
                onAddVehicleListener = onClickAddVehicle,
                onVehicleClickListener = onVehicleClickListener,
                onRequestError = onRequestError,
                onRequestLoading = onRequestLoading,
                onPullToRefresh = onPullToRefresh,
                isRefreshing = isRefreshing,
                nestedScrollConnection = nestedScrollConnection,
                onClickOrderBy = onClickOrder
            )
            TAB_MOTO -> ListMotorcycleTab(
                listMotorcycleItems = listMotorcycleItems,
                listState = motorcycleListState,
                onAddVehicleListener = onClickAddVehicle,
                onVehicleClickListener = onVehicleClickListener,
                onRequestError = onRequestError,
                onRequestLoading = onRequestLoading,
                onPullToRefresh = onPullToRefresh,
                isRefreshing = isRefreshing,
                nestedScrollConnection = nestedScrollConnection,
                onClickOrderBy = onClickOrder
            )
            else -> {}
        }
    }
}

/**
 * Draws one tab per string resource id. A tab is selected when its index equals
 * pagerState.currentPage, so the order of tabsArray must match the page indexes the pager uses.
 */
@Composable
fun VehiclesTabLayout(tabsArray: List<Int>, pagerState: PagerState, lazyListState: LazyListState) {
    // The scope is bound to this composition, so a tab-switch coroutine still running is cancelled
    // when the row leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalWMDimens.current.dsSpacingNano,
                top = LocalWMDimens.current.dsSpacingQuark,
                end = LocalWMDimens.current.dsSpacingNano,
                bottom = LocalWMDimens.current.dsSpacingNano
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With two ids, tapping index 1 animates the pager to page 1, and after the animation
        // returns the shared list is moved to item 0.
        tabsArray.forEachIndexed { index, textId ->
            CellTab(
                textContent = stringResource(textId),
                selected = pagerState.currentPage == index,
                onClickListener = {
                    coroutineScope.launch {
                        // animateScrollToPage suspends until the animation ends, so the list reset
                        // below always runs after the page change within this coroutine.
                        pagerState.animateScrollToPage(index)
                        // Returns the list whose state is shared with this row to its first
                        // item.
                        lazyListState.scrollToItem(0)
                    }
                },
                modifier = Modifier.weight(.5f)
            )
        }
    }
}
