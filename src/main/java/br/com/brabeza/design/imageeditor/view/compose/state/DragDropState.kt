/*
 * Drag-to-reorder for a horizontal lazy list: onDragStart picks the visible item under the finger,
 * and onDrag moves it. It swaps the item through onMove with the neighbour under its middle, or
 * asks through scrollChannel for a scroll past an edge, which dragContainer drains into scrollBy.
 * onDragInterrupted clears everything. The index and offsets are Compose state, so items reading
 * draggingItemKey and draggingItemOffset recompose as the drag goes on.
 */
package br.com.brabeza.design.imageeditor.view.compose.state

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onMove: (Int, Int) -> Unit
): DragDropState {
    val scope = rememberCoroutineScope()
    // Keyed on the list state only, so a later onMove lambda is not picked up while the same list
    // state is used.
    val state = remember(lazyListState) { DragDropState(lazyListState, scope, onMove) }
    return state
}

/**
 * Drag-to-reorder state of a horizontal lazy list: a long press picks an item, dragging it over a
 * neighbour calls onMove(from, to), and dragging past either edge scrolls the list.
 */
class DragDropState internal constructor(
    private val state: LazyListState,
    private val scope: CoroutineScope,
    private val onMove: (Int, Int) -> Unit
) {
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    internal val scrollChannel = Channel<Float>()

    private var draggingItemDraggedDelta by mutableStateOf(0f)
    private var draggingItemInitialOffset by mutableStateOf(0)

    /** The dragged item's key, so an item can tell whether it is the one being dragged. */
    val draggingItemKey: Any?
        get() = draggingItemLayoutInfo?.key

    /**
     * How far to shift the dragged item from where the list lays it out. If it started at 100, was
     * dragged 50 and sits at 220 after a swap, it is shifted by -70 and drawn at 150, under the
     * finger.
     */
    val draggingItemOffset: Float
        get() = draggingItemLayoutInfo?.let { item ->
            draggingItemInitialOffset + draggingItemDraggedDelta - item.offset
        } ?: 0f

    private val draggingItemLayoutInfo: LazyListItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.x.toInt() in item.offset..(item.offset + item.size) }
            ?.also {
                draggingItemIndex = it.index
                draggingItemInitialOffset = it.offset
            }
    }

    fun onDragInterrupted() {
        draggingItemIndex = null
        draggingItemDraggedDelta = 0f
        draggingItemInitialOffset = 0
    }

    fun onDrag(offset: Offset) {
        draggingItemDraggedDelta += offset.x

        val draggingItem = draggingItemLayoutInfo ?: return
        val startOffset = draggingItem.offset + draggingItemOffset
        val endOffset = startOffset + draggingItem.size
        val middleOffset = startOffset + (endOffset - startOffset) / 2f

        val targetItem = state.layoutInfo.visibleItemsInfo.find { item ->
            middleOffset.toInt() in item.offset..(item.offset + item.size) &&
                draggingItem.index != item.index
        }
        if (targetItem != null) {
            // The list keeps its scroll anchored on the first visible item, so a swap involving it
            // would make the list jump; scrolling back to the same index and offset holds it
            // still.
            if (draggingItem.index == state.firstVisibleItemIndex ||
                targetItem.index == state.firstVisibleItemIndex
            ) {
                scope.launch {
                    state.scrollToItem(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
                }
            }
            onMove.invoke(draggingItem.index, targetItem.index)
            // Follows the item to its new index, which assumes onMove has moved it there in the
            // list.
            draggingItemIndex = targetItem.index
        } else {
            val overscroll = when {
                draggingItemDraggedDelta > 0 ->
                    (endOffset - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
                draggingItemDraggedDelta < 0 ->
                    (startOffset - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
                else -> 0f
            }
            // The channel is a rendezvous channel, so trySend drops a distance while the previous
            // scroll is still running.
            if (overscroll != 0f) scrollChannel.trySend(overscroll)
        }
    }

    internal suspend fun scrollBy(distance: Float) {
        state.scrollBy(distance)
    }
}
