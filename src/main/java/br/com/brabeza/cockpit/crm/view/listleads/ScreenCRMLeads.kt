/*
 * Renders the leads list screen of the CRM as a Scaffold that switches on the CRMLeadsUiState
 * subtype, holding search text, search activity, layout type, scroll-to-top and new-lead count as
 * local remembered state while every user action goes out through callbacks. The top bar shows the
 * search bar and, depending on the state, the inbox selector or a results count, and it also
 * copies the layout type and new-lead count from the state into local state. The body shows either
 * a "list view not available" cell or the paged records, with a scroll-to-top button and a
 * floating action button in the bottom-end corner. One nested-scroll connection hides or shows the
 * search bar and the action button together as the list scrolls, and a keyed effect drives the
 * host activity's loading spinner and error toast.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.components.CellInboxes
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellFloatingActionButton
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellLayoutType
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellLeadsSearchBar
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellLeadsSubHeader
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellListViewNotAvailable
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellRecords
import br.com.brabeza.cockpit.crm.view.listleads.cells.CellScrollButton
import br.com.brabeza.cockpit.crm.view.listleads.params.ParamsCellLayoutType
import br.com.brabeza.cockpit.crm.viewmodel.listleads.CRMLeadsUiState
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun ScreenCRMLeads(
    notificationCount: Long? = null,
    items: LazyPagingItems<LeadRecord>?,
    onClickInbox: (inbox: InboxModel) -> Unit,
    onPullToRefresh: () -> Unit,
    onSearch: (String) -> Unit,
    onClickFloatingAction: () -> Unit,
    onClickChangeLayout: (layout: LayoutType) -> Unit,
    onClickFilter: () -> Unit,
    onClickNotificationsBell: () -> Unit,
    onClickCard: (record: Registros) -> Unit,
    onClickSchedule: (position: Int) -> Unit,
    onClickCall: (registros: Registros) -> Unit,
    onRecordsLoading: (loaded: Boolean) -> Unit,
    onClickUnsoldCar: (leadRecord: Registros) -> Unit,
    onClickSoldCar: (leadRecord: Registros) -> Unit,
    onError: (error: Throwable) -> Unit,
    onVisibleItemsChanged: (positions: List<Int>) -> Unit,
    onOrderBy: () -> Unit,
    crmLeadsUiState: CRMLeadsUiState,
    onItemsLoaded: () -> Unit = {}
) {
    // Shared visibility flag for both the search bar and the floating action button; only the
    // nested-scroll connection below changes it, and it starts visible.
    val showSearchAndFloatActionButton = remember { mutableStateOf(true) }
    // Collects the outer showFabNewMessage flow as Compose state under the same name, so a new
    // emitted value recomposes the screen and updates the scroll button's visibility.
    val showFabNewMessage by showFabNewMessage.collectAsState()
    val focusManager = LocalFocusManager.current
    // Starts as Grid and is overwritten during top-bar composition whenever the current state
    // carries a non-null layoutType; states without one keep the last value.
    val layoutType = remember { mutableStateOf(LayoutType.Grid) }
    // Search text and active flag live here rather than in the state, so the pull-to-refresh
    // handler can clear both before refreshing.
    val isSearchActiveRemember = remember { mutableStateOf(false) }
    val queryRemember = remember { mutableStateOf("") }
    // Its value carries no meaning of its own: each request flips it, and CellRecords receives the
    // new value.
    val isScrollToTop = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Null when the context does not resolve to a BaseActivity, in which case the spinner and
    // toast calls below do nothing.
    val activity = context.findActivity() as? BaseActivity

    // Runs in the composition body, so it fires on every recomposition where the paging refresh is
    // not Loading, not only once per load.
    if (items != null && items.loadState.refresh !is LoadState.Loading) {
        onItemsLoaded()
    }

    // Flipping instead of setting true means every request yields a different value, even if
    // nothing resets the flag between two taps.
    fun onClickScrollToTop() {
        isScrollToTop.value = !isScrollToTop.value
    }

    // Written only while the state is LeadsListResult, with null counted as 0; other states keep
    // the last count.
    val totalNewLeads = remember { mutableIntStateOf(0) }

    // Remembered once so the same connection object is passed to CellRecords on every
    // recomposition; it captures the remembered visibility flag, not a snapshot of its value.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // A negative y delta means the gesture moves content upward, toward later items,
                // so the bar and button hide; deltas between -1 and 1 change nothing, which
                // filters out jitter.
                if (available.y < -1) {
                    showSearchAndFloatActionButton.value = false
                }
                if (available.y > 1) {
                    showSearchAndFloatActionButton.value = true
                }
                // Returning zero consumes none of the scroll, so the list still receives the full
                // delta and only the visibility side effect happens here.
                return Offset.Zero
            }
        }
    }

    // Keyed only on the loading flag, so the block runs again only when loading changes; a
    // ShowError state that arrives without a change in loading shows no toast.
    LaunchedEffect(crmLeadsUiState.loading) {
        if (crmLeadsUiState.loading) {
            activity?.startLoadingSpinner()
        } else {
           activity?.stopLoading()
        }
        // Checked inside the same effect, so the toast appears only on a pass triggered by a
        // change in the loading flag while the state is ShowError.
        if (crmLeadsUiState is CRMLeadsUiState.ShowError) {
            activity?.toast(activity.getString(R.string.leads_error))
        }
    }

    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                AnimatedVisibility(visible = showSearchAndFloatActionButton.value) {

                    // The search bar's text and active flag come from local state and go back into
                    // it, so typing never reaches the caller until a search is submitted.
                    CellLeadsSearchBar(
                        searchText = queryRemember.value,
                        isSearchActive = isSearchActiveRemember.value,
                        isActivelyLoading = crmLeadsUiState.filtering,
                        userNotificationsCount = notificationCount,
                        onSearchTextChange = {
                            queryRemember.value = it
                        },
                        onActiveChanged = {
                            isSearchActiveRemember.value = it
                        },
                        onSearch = {
                            focusManager.clearFocus()
                            isSearchActiveRemember.value = false
                            onSearch(it)
                        },
                        onClickFilter = {
                            onClickFilter()
                        },
                        onClickNotificationBell = {
                            onClickNotificationsBell()
                        }
                    )
                }

                // Only this branch updates totalNewLeads, so the scroll button's count reflects
                // the last list result even after the state moves on.
                if (crmLeadsUiState is CRMLeadsUiState.LeadsListResult) {
                        crmLeadsUiState.inboxes?.let {
                        CellInboxes(
                            inboxes = it,
                            inboxSelected = crmLeadsUiState.currentInbox,
                            onClickInbox = { inbox ->
                                onClickInbox(inbox)
                            }
                        )
                    }
                    crmLeadsUiState.layoutType?.let {
                        layoutType.value = it
                    }
                    // For example countNewLeads of null stores 0, and 7 stores 7; the value is
                    // shown only when the order is descending.
                    totalNewLeads.intValue = crmLeadsUiState.countNewLeads ?: 0

                } else if (crmLeadsUiState is CRMLeadsUiState.ListViewNotAvailable) {

                    crmLeadsUiState.inboxes?.let {
                        CellInboxes(
                            inboxes = it,
                            inboxSelected = crmLeadsUiState.currentInbox,
                            onClickInbox = { inbox ->
                                onClickInbox(inbox)
                            }
                        )
                    }

                    crmLeadsUiState.layoutType?.let {
                        layoutType.value = it
                    }
                } else if (crmLeadsUiState is CRMLeadsUiState.SearchActive) {
                    // The header waits until the refresh has finished so it never shows a count
                    // from a list that is still loading.
                    if (items != null && items.loadState.refresh != LoadState.Loading) {
                        // Takes the total from the first loaded record: an empty list gives 0, and
                        // a first slot that is still null also gives 0 through the elvis fallback.
                        val totalRecords = if (items.itemCount != 0) items.let {
                            it[0]?.totalRecords
                        } ?: 0 else 0
                        CellLeadsSubHeader(
                            totalRecords = totalRecords
                        )
                    }
                    crmLeadsUiState.layoutType?.let {
                        layoutType.value = it
                    }
                } else if (crmLeadsUiState is CRMLeadsUiState.SearchListViewNotAvailable) {
                    // Same count logic as the SearchActive branch, used when search results cannot
                    // be shown as a list.
                    if (items != null && items.loadState.refresh != LoadState.Loading) {
                        val totalRecords = if (items.itemCount != 0) items.let {
                            it[0]?.totalRecords
                        } ?: 0 else 0
                        CellLeadsSubHeader(
                            totalRecords = totalRecords
                        )
                    }
                    crmLeadsUiState.layoutType?.let {
                        layoutType.value = it
                    }
                } else if (crmLeadsUiState is CRMLeadsUiState.ShowError) {
                    crmLeadsUiState.inboxes?.let {
                        CellInboxes(
                            inboxes = it,
                            inboxSelected = crmLeadsUiState.currentInbox,
                            onClickInbox = { inbox ->
                                onClickInbox(inbox)
                            }
                        )
                    }
                }
            }
        }, content = { padding ->

            Box(
                modifier = Modifier
                    .wrapContentSize(Alignment.BottomEnd)
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart
            ) {
                // Tela principal - Conteúdo sempre renderizado primeiro
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(colorResource(R.color.neutral_high_dark)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Renderiza os componentes principais
                    if (crmLeadsUiState is CRMLeadsUiState.ListViewNotAvailable) {
                        // The layout-type cell is passed in as the content slot, so the user can
                        // still switch layout or change the order when the list view is
                        // unavailable.
                        CellListViewNotAvailable {
                            CellLayoutType(
                                queryToOrderBy = ParamsCellLayoutType(
                                    onClickChangeLayout = onClickChangeLayout,
                                    onOrderBy = onOrderBy,
                                    crmLeadsUiState = crmLeadsUiState,
                                    orderStatusSeller = crmLeadsUiState.orderStatus?.order?.let{
                                        // Converts the numeric order id in the state into an
                                        // OrderStatus; if orderStatus or its order is null,
                                        // orderStatusSeller is null.
                                        OrderStatus.getByOrderId(it)
                                    }
                                )
                            )
                        }
                    } else if (crmLeadsUiState is CRMLeadsUiState.SearchListViewNotAvailable) {
                        CellListViewNotAvailable {
                            CellLayoutType(
                                queryToOrderBy = ParamsCellLayoutType(
                                    onClickChangeLayout = onClickChangeLayout,
                                    onOrderBy = onOrderBy,
                                    crmLeadsUiState = crmLeadsUiState,
                                    orderStatusSeller = crmLeadsUiState.orderStatus?.order?.let{
                                        OrderStatus.getByOrderId(it)
                                    }
                                )
                            )
                        }
                    } else if (items != null) {
                        // Shown for every other state, including ShowError, whenever paging items
                        // exist; with null items the body stays empty.
                        CellRecords(items,
                            nestedScrollConnection,
                            onRefresh = {
                                queryRemember.value = ""
                                isSearchActiveRemember.value = false
                                onPullToRefresh()
                            },
                            {
                                // Passed as the header slot of the records list, built the same
                                // way as in the not-available branches.
                                CellLayoutType(
                                    queryToOrderBy = ParamsCellLayoutType(
                                        onClickChangeLayout = onClickChangeLayout,
                                        onOrderBy = onOrderBy,
                                        crmLeadsUiState = crmLeadsUiState,
                                        orderStatusSeller = crmLeadsUiState.orderStatus?.order?.let{
                                            OrderStatus.getByOrderId(it)
                                        }
                                    )
                                )
                            },
                            layoutType.value,
                            showSellerLabel = when(crmLeadsUiState) {
                                is CRMLeadsUiState.SearchActive -> {
                                    // Only the two list-result states carry a seller-label flag;
                                    // every other state turns the label off.
                                    crmLeadsUiState.showSellerLabel
                                }

                                is CRMLeadsUiState.LeadsListResult -> {
                                    crmLeadsUiState.showSellerLabel
                                }

                                else -> false
                            },
                            onClickCard,
                            onClickSchedule,
                            onClickCall,
                            onRecordsLoading,
                            onScrollTop = { onClickScrollToTop() },
                            isScrollToTop.value,
                            onError = { onError(it) },
                            onClickUnsoldCar = { onClickUnsoldCar(it) },
                            onClickSoldCar = { onClickSoldCar(it) },
                            onVisibleItemsChanged = {
                                onVisibleItemsChanged(it)
                            }
                        )
                    }
                }


                // This column and the action button column both anchor to the bottom-end corner;
                // the extra dsSpacingLarge bottom padding places the scroll button above the other
                // one.
                Column(
                    modifier = Modifier.align(Alignment.BottomEnd)
                        .padding(bottom = LocalWMDimens.current.dsSpacingLarge)
                        .padding(LocalWMDimens.current.dsSpacing4xSmall),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Tapping it uses the same toggle as the records list's own scroll-top
                    // callback, so both paths reach CellRecords through the same flag.
                    CellScrollButton(
                        isVisible = showFabNewMessage,
                        onScroll = {
                            onClickScrollToTop()
                        },
                        newRecordsCount = if (crmLeadsUiState.orderStatus == OrderStatus.DESC) totalNewLeads.intValue else 0
                    )
                }

                Column(
                    modifier = Modifier.wrapContentWidth(Alignment.End).align(Alignment.BottomEnd).padding(LocalWMDimens.current.dsSpacing4xSmall),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Hides and shows together with the search bar, because both read the flag
                    // that the nested-scroll connection sets.
                    CellFloatingActionButton(onClickAction = {

                        onClickFloatingAction()

                    }, isVisible = showSearchAndFloatActionButton.value)
                }
            }
        })
}
