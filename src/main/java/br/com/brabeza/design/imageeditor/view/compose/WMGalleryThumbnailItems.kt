/*
 * Builds the LazyRow items of the thumbnail gallery: one thumbnail per image, optionally wrapped
 * for drag-and-drop reordering, followed by placeholder slots and an add-more tile. The
 * placeholders and the add-more tile share the same click callback.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import br.com.brabeza.design.imageeditor.view.compose.state.DragDropState

/**
 * LazyRow content of [WMGalleryWithThumbnails].
 *
 * Thumbnails are wrapped in [DraggableItem] when a [DragDropState] is given; placeholders
 * and the add-more item are only shown while the image limit is not reached.
 */
internal fun LazyListScope.galleryThumbnailItems(
    imageList: List<WMGalleryImageModel>,
    imageLimit: Int?,
    isAddMoreEnabled: Boolean,
    dragDropState: DragDropState?,
    selectedItem: WMGalleryImageModel?,
    onSelectItem: (WMGalleryImageModel) -> Unit,
    placeholdersToShow: MutableState<List<Int>>,
    onClickAddMorePhotos: () -> Unit
) {
    // Each model is its own key, so Compose can follow a thumbnail when it is reordered; LazyList
    // keys must be unique, so equal models cannot appear twice.
    itemsIndexed(
        items = imageList,
        key = { _, item -> item }
    ) { index, model ->
        if (dragDropState != null) {
            // The index lets the drag state match this item to its position in the list.
            DraggableItem(dragDropState, index) { _ ->
                GalleryThumbnail(
                    model = model,
                    index = index,
                    isSelected = selectedItem == model,
                    onClick = onSelectItem
                )
            }
        } else {
            GalleryThumbnail(
                model = model,
                index = index,
                isSelected = selectedItem == model,
                onClick = onSelectItem
            )
        }
    }

    // A null limit means no cap. With a limit of 10 and 10 images, neither placeholders nor the
    // add-more tile are added.
    if (imageLimit != null && imageList.size >= imageLimit) return

    itemsIndexed(placeholdersToShow.value) { _, placeholder ->
        AddMorePlaceholder(placeholder, onClickAddMorePhotos)
    }

    if (isAddMoreEnabled) {
        item {
            AddMorePlaceholder(onClickAddMorePhotos = onClickAddMorePhotos)
        }
    }
}
