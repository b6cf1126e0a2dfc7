/*
 * Renders a paged list of lead records as either a single-column grid of compact cards or a
 * compact list, with an empty-state message when nothing is available. ChooseLayoutType decides
 * between the empty view and the two layouts, and GridItems and ListItems follow the same pattern:
 * each keeps its own scroll state, scrolls to the top when asked, reports the records on screen,
 * and hands each slot to ApplyGrid or ApplyList. Every click and scroll callback is passed down
 * unchanged from ChooseLayoutType to the item composables, and those wrappers skip records that
 * have not loaded yet.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.view.listleads.items.CRMLeadItemCompactCard
import br.com.brabeza.cockpit.crm.view.listleads.items.CRMLeadItemCompactList
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

/**
 * A single top-level flow shared by all code that imports it for the life of the process, starting
 * at false.
 */
val showFabNewMessage: MutableStateFlow<Boolean> = MutableStateFlow(false)

/**
 * Shows a record as a compact card and passes the selection flag and all action callbacks through
 * unchanged. When the record is null, as for a paging placeholder that has not loaded, nothing is
 * emitted, so the grid slot stays empty.
 */
@Composable
internal fun ApplyGrid(
    record: LeadRecord?,
    modifier: Modifier,
    isSelectionMode: Boolean,
    onClickCard: ((View) -> (Unit))?,
    onClickSchedule: ((LeadRecord) -> (Unit))?,
    onClickCall: ((LeadRecord) -> (Unit))?,
    onClickUnsoldCar: ((LeadRecord) -> (Unit))?,
    onClickSoldCar: ((LeadRecord) -> (Unit))?,
) {
    record?.let {
        CRMLeadItemCompactCard(
            record = it,
            modifier = modifier,
            isSelectionMode = isSelectionMode,
            onClickCard = onClickCard,
            onClickSchedule = onClickSchedule,
            onClickCall = onClickCall,
            onClickUnsoldCar = onClickUnsoldCar,
            onClickSoldCar = onClickSoldCar
        )
    }
}

/**
 * List counterpart of ApplyGrid: shows a loaded record as a compact list row and emits nothing for
 * a null record. Unlike the grid wrapper it takes no selection-mode flag.
 */
@Composable
internal fun ApplyList(
    record: LeadRecord?,
    modifier: Modifier,
    onClickCard: ((View) -> (Unit))?,
    onClickSchedule: ((LeadRecord) -> (Unit))?,
    onClickCall: ((LeadRecord) -> (Unit))?,
    onClickUnsoldCar: ((LeadRecord) -> (Unit))?,
    onClickSoldCar: ((LeadRecord) -> (Unit))?,
) {
    record?.let {
        CRMLeadItemCompactList(
            record = it,
            modifier = modifier,
            onClickCard = onClickCard,
            onClickCall = onClickCall,
            onClickSoldCar = onClickSoldCar,
            onClickUnsoldCar = onClickUnsoldCar,
            onClickSchedule = onClickSchedule
        )
    }
}

/**
 * Picks the empty state or one of the two layouts from the current paging snapshot and forwards
 * every callback unchanged.
 */
@Composable
internal fun ChooseLayoutType(
    layoutType: LayoutType,
    pageRecords: LazyPagingItems<LeadRecord>,
    nestedScrollConnection: NestedScrollConnection,
    onItemAction: ((Int, LeadRecord) -> (Unit))?,
    isSelectionMode: Boolean,
    onClickCard: (View) -> (Unit),
    onClickSchedule: (LeadRecord) -> (Unit),
    onClickCall: (LeadRecord) -> (Unit),
    onClickUnsoldCar: (LeadRecord) -> (Unit),
    onScrollToTop: suspend () -> (Unit),
    scrollToTop: Boolean,
    onClickSoldCar: (LeadRecord) -> (Unit),
    onVisibleItemsChanged: (List<LeadRecord>) -> (Unit),
) {
    when {
        // The empty view appears only when there are no items and the refresh is not running, so
        // during the first load with zero items the chosen layout is shown with no rows. After a
        // refresh that ends in an error with zero items, the empty view is shown.
        pageRecords.itemCount == 0 && pageRecords.loadState.refresh != LoadState.Loading -> {
            EmptyStateViewComposable()
        }

        else -> {
            // Each layout builds its own scroll state, so switching between Grid and List starts
            // the new layout at its own position rather than keeping the old one.
            when (layoutType) {
                LayoutType.Grid -> GridItems(
                    pageRecords = pageRecords,
                    nestedScrollConnection = nestedScrollConnection,
                    onItemAction = onItemAction,
                    isSelectionMode = isSelectionMode,
                    onClickCard = onClickCard,
                    onClickSchedule = onClickSchedule,
                    onClickCall = onClickCall,
                    onClickUnsoldCar = onClickUnsoldCar,
                    onClickSoldCar = onClickSoldCar,
                    onScrollToTop = onScrollToTop,
                    scrollToTop = scrollToTop,
                    onVisibleItemsChanged = onVisibleItemsChanged
                )

                LayoutType.List -> ListItems(
                    pageRecords = pageRecords,
                    nestedScrollConnection = nestedScrollConnection,
                    onItemAction = onItemAction,
                    onClickCard = onClickCard,
                    onClickSchedule = onClickSchedule,
                    onClickCall = onClickCall,
                    onClickUnsoldCar = onClickUnsoldCar,
                    onScrollToTop = onScrollToTop,
                    scrollToTop = scrollToTop,
                    onClickSoldCar = onClickSoldCar,
                    onVisibleItemsChanged = onVisibleItemsChanged,
                )
            }
        }
    }
}

/**
 * Fills the available height and centres a single message both ways, inset by the smallest
 * design-system spacing on each side.
 */
@Composable
internal fun EmptyStateViewComposable() {
    // The string is resolved during composition and captured by the view factory below.
    val emptyView = stringResource(R.string.placeholders_inbox_noresults_financing)
    Column(
        modifier = Modifier
            .fillMaxHeight(1f)
            .padding(
                start = LocalWMDimens.current.dsSpacing4xSmall,
                end = LocalWMDimens.current.dsSpacing4xSmall,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text is applied only in the factory, when the TextView is created, because update
        // does nothing; later recompositions do not rewrite it.
        AndroidView(
            factory = { cont ->
                TextView(cont).apply {
                    text = emptyView
                }
            },
            update = {},
        )
    }
}

/**
 * One-column lazy grid of compact cards, driven by the paging items, with the same scroll-to-top
 * and visibility reporting as ListItems.
 */
@Composable
internal fun GridItems(
    pageRecords: LazyPagingItems<LeadRecord>,
    nestedScrollConnection: NestedScrollConnection,
    onItemAction: ((Int, LeadRecord) -> (Unit))?,
    isSelectionMode: Boolean,
    onClickCard: (View) -> (Unit),
    onClickSchedule: (LeadRecord) -> (Unit),
    onClickCall: (LeadRecord) -> (Unit),
    onClickUnsoldCar: (LeadRecord) -> (Unit),
    onClickSoldCar: (LeadRecord) -> (Unit),
    onScrollToTop: suspend () -> (Unit),
    scrollToTop: Boolean,
    onVisibleItemsChanged: (List<LeadRecord>) -> (Unit),
) {
    // Remembered across recompositions, so the scroll position and the visibility effect below
    // survive parameter changes.
    val state = rememberLazyGridState()
    // Keyed on the flag, so the effect restarts each time scrollToTop changes and acts only when
    // it becomes true; setting it to true again while it is already true does not scroll a second
    // time.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            // Runs the animated scroll on the main dispatcher.
            withContext(Dispatchers.Main) {
                state.animateScrollToItem(0)
            }
            // Called only after the animation finishes; if the effect is cancelled mid-scroll
            // because the key changed, this callback is skipped.
            onScrollToTop()
        }
    }

    // Reports the records currently shown on screen
    LaunchedEffect(state) {
        // snapshotFlow re-reads the layout on every layout pass, and distinctUntilChanged passes
        // on only changes to the set of visible indexes. For example, scrolling within rows [3, 4,
        // 5] emits nothing, while moving to [4, 5, 6] emits once. peek reads without triggering a
        // page load, and mapNotNull drops indexes whose records are still placeholders.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.map { it.index } }
            .distinctUntilChanged()
            .collect { indexes ->
                onVisibleItemsChanged(indexes.mapNotNull { pageRecords.peek(it) })
            }

    }
    // Single fixed column with user scrolling turned on; the nested scroll connection
    // receives scroll events from the grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = Modifier
            .nestedScroll(connection = nestedScrollConnection)
            .padding(horizontal = LocalWMDimens.current.dsSpacingNano),
        state = state,
        contentPadding = PaddingValues(
            bottom = LocalWMDimens.current.dsSpacing4xSmall
        ),
        verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacing4xSmall),
        horizontalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano),
        userScrollEnabled = true,
        content = {
            items(
                count = pageRecords.itemCount,
                span = null,
                key = null,
                contentType = {},
                itemContent = { index ->
                    ApplyGrid(
                        record = pageRecords[index],
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // The record is read again at click time, so the action gets whatever
                            // record now sits at that index. A placeholder (null) ignores the
                            // click, and the index is passed along with the record. Reading
                            // through the indexer, unlike peek, may ask the pager to load nearby
                            // pages.
                            pageRecords[index]?.let {
                                onItemAction?.invoke(
                                    index,
                                    it
                                )
                            }
                        },
                        isSelectionMode = isSelectionMode,
                        onClickCard = onClickCard,
                        onClickSchedule = onClickSchedule,
                        onClickCall = onClickCall,
                        onClickUnsoldCar = onClickUnsoldCar,
                        onClickSoldCar = onClickSoldCar
                    )

                }
            )
        }
    )
}

/**
 * Compact-row version of the same screen, built on a LazyColumn with user scrolling left on and no
 * selection-mode flag.
 */
@Composable
internal fun ListItems(
    pageRecords: LazyPagingItems<LeadRecord>,
    nestedScrollConnection: NestedScrollConnection,
    onItemAction: ((Int, LeadRecord) -> (Unit))?,
    onClickCard: (View) -> (Unit),
    onClickSchedule: (LeadRecord) -> (Unit),
    onClickCall: (LeadRecord) -> (Unit),
    onClickUnsoldCar: (LeadRecord) -> (Unit),
    onClickSoldCar: (LeadRecord) -> (Unit),
    onScrollToTop: suspend () -> (Unit),
    scrollToTop: Boolean,
    onVisibleItemsChanged: (List<LeadRecord>) -> (Unit),
) {
    // Remembered list state shared by the scroll-to-top effect, the visibility reporter and the
    // LazyColumn.
    val state = rememberLazyListState()

    // Same contract as the grid: the effect restarts whenever the flag flips, scrolls to index 0
    // only when it is true, then calls onScrollToTop once the animation has completed.
    LaunchedEffect(scrollToTop) {
        if (scrollToTop) {
            withContext(Dispatchers.Main) {
                state.animateScrollToItem(0)
            }
            onScrollToTop()
        }
    }

    // Reports the records currently shown on screen
    LaunchedEffect(state) {
        // Emits the loaded records whenever the set of visible row indexes changes. Pure offset
        // changes that keep the same rows on screen are filtered out, and unloaded rows are left
        // out.
        snapshotFlow { state.layoutInfo.visibleItemsInfo.map { it.index } }
            .distinctUntilChanged()
            .collect { indexes ->
                onVisibleItemsChanged(indexes.mapNotNull { pageRecords.peek(it) })
            }
    }

    // Bottom content padding uses the nano spacing here, while the grid uses 4xSmall; row gaps are
    // 4xSmall in both.
    LazyColumn(
        modifier = Modifier
            .nestedScroll(connection = nestedScrollConnection)
            .padding(horizontal = LocalWMDimens.current.dsSpacingNano),
        state = state,
        contentPadding = PaddingValues(
            bottom = LocalWMDimens.current.dsSpacingNano
        ),
        verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacing4xSmall),
        reverseLayout = false,
        content = {
            items(
                count = pageRecords.itemCount,
                key = null,
                contentType = {},
                itemContent = { index ->
                    ApplyList(
                        record = pageRecords[index],
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Looks up the row at click time, does nothing while it is still a
                            // placeholder, and otherwise reports the index and the record to
                            // onItemAction when that callback is present.
                            pageRecords[index]?.let {
                                onItemAction?.invoke(
                                    index,
                                    it
                                )
                            }
                        },
                        onClickCard = onClickCard,
                        onClickSchedule = onClickSchedule,
                        onClickCall = onClickCall,
                        onClickUnsoldCar = onClickUnsoldCar,
                        onClickSoldCar = onClickSoldCar
                    )
                }
            )
        }
    )
}
