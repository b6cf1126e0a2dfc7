package br.com.brabeza.design.imageeditor.view.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

import br.com.brabeza.design.imageeditor.view.compose.state.DragDropState

import coil.imageLoader

/** The image's stable key in the gallery list (its id). */
fun WMGalleryImageModel.key(): String = id.toString()

/** A copy of the list with [value] in place of the item at [index] (unchanged if out of range). */
fun <T> List<T>.mutateAdd(index: Int, value: T): MutableList<T> =
    toMutableList().apply { if (index in indices) set(index, value) }

/** Drops the image's entries from the app's image loader caches, so an edit is loaded afresh. */
fun removeImageCache(model: WMGalleryImageModel, context: AppCompatActivity?) {
    val loader = context?.imageLoader ?: return
    loader.memoryCache?.keys?.filter { it.key == model.photoUrl }?.forEach { loader.memoryCache?.remove(it) }
    loader.diskCache?.remove(model.photoUrl)
}

/** A gallery item that follows the finger while it is the one being dragged. */
@Composable
fun LazyItemScope.DraggableItem(
    item: WMGalleryImageModel,
    dragDropState: DragDropState,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit
) {
    val dragging = dragDropState.draggingItemKey == item.key()
    val draggingModifier = if (dragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationX = dragDropState.draggingItemOffset }
    } else {
        Modifier.animateItem()
    }
    Column(modifier = modifier.then(draggingModifier)) {
        content(dragging)
    }
}
