/*
 * dragContainer feeds long-press drag gestures into DragDropState, which finds the row under the
 * finger from the list's visible item layout, adds up the drag distance and calls onMove when the
 * row crosses another one. DraggableItem reads draggingItemIndex and draggingItemOffset to draw
 * that row above the others and shifted. rememberDragDropState keeps one state for each
 * LazyListState.
 */
package com.dalmedor.components

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/**
 * Reordering of a LazyColumn by long-press and drag: the dragged row follows the finger, and each
 * time its middle passes over another row, [onMove] moves it there. [onDragEnd] runs once the
 * finger lifts.
 */
class DragDropState internal constructor(
    private val listState: LazyListState,
    private val onMove: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit
) {
    /**
     * Null when no drag is active; it follows the row through each onMove, so it is always the
     * row's current list position.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    /** How far the dragged row is drawn from its slot in the list. */
    var draggingItemOffset by mutableFloatStateOf(0f)
        private set

    private var initialOffset = 0
    private var dragDistance = 0f

    private val draggingItemInfo: LazyListItemInfo?
        get() = draggingItemIndex?.let { index -> listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } }

    fun onDragStart(touchY: Float) {
        // A touch on no visible row leaves draggingItemIndex null, so later onDrag calls do
        // nothing.
        listState.layoutInfo.visibleItemsInfo
            .firstOrNull { touchY.toInt() in it.offset..(it.offset + it.size) }
            ?.let {
                draggingItemIndex = it.index
                initialOffset = it.offset
                dragDistance = 0f
                draggingItemOffset = 0f
            }
    }

    fun onDrag(deltaY: Float) {
        dragDistance += deltaY
        val current = draggingItemInfo ?: return
        // Start offset plus total drag, minus the row's current layout offset: starting at 100 and
        // dragged 30 while still laid out at 100, the row is drawn 30 lower.
        draggingItemOffset = initialOffset + dragDistance - current.offset
        val middle = current.offset + draggingItemOffset + current.size / 2f
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != current.index && middle.toInt() in it.offset..(it.offset + it.size)
        } ?: return
        onMove(current.index, target.index)
        // After the move the row takes target's slot, so the offset is recomputed against
        // target.offset: with target at 150, it becomes 100 + 30 - 150 = -20.
        draggingItemIndex = target.index
        draggingItemOffset = initialOffset + dragDistance - target.offset
    }

    fun onDragStop() {
        // onDragEnd runs only if a drag had started, so a lift or cancel after a touch on no row
        // reports nothing.
        if (draggingItemIndex != null) onDragEnd()
        draggingItemIndex = null
        draggingItemOffset = 0f
        dragDistance = 0f
    }
}

@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onMove: (Int, Int) -> Unit,
    onDragEnd: () -> Unit = {}
): DragDropState {
    val move by rememberUpdatedState(onMove)
    val end by rememberUpdatedState(onDragEnd)
    // The state is keyed on lazyListState only; its lambdas read move and end, which
    // rememberUpdatedState keeps current without making a new state.
    return remember(lazyListState) { DragDropState(lazyListState, { from, to -> move(from, to) }, { end() }) }
}

fun Modifier.dragContainer(dragDropState: DragDropState): Modifier =
    pointerInput(dragDropState) {
        detectDragGesturesAfterLongPress(
            onDragStart = { offset -> dragDropState.onDragStart(offset.y) },
            onDrag = { change, dragAmount ->
                change.consume()
                dragDropState.onDrag(dragAmount.y)
            },
            onDragEnd = { dragDropState.onDragStop() },
            onDragCancel = { dragDropState.onDragStop() }
        )
    }

/** A row of the list; [content] is told whether this row is the one being dragged. */
@Composable
fun LazyItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit
) {
    val dragging = index == dragDropState.draggingItemIndex
    val itemModifier = if (dragging) {
        Modifier.zIndex(1f).graphicsLayer { translationY = dragDropState.draggingItemOffset }
    } else {
        Modifier
    }
    Column(modifier = modifier.then(itemModifier)) {
        content(dragging)
    }
}
