/*
 * Rotates the selected image through the context and, when that succeeds, swaps the result into
 * the list at the same position and selects it.
 */
package br.com.brabeza.design.imageeditor.view.compose

import android.content.Context

internal suspend fun updateImageListAfterRotation(
    imageList: List<WMGalleryImageModel>,
    context: Context,
    selectedItem: WMGalleryImageModel,
    onSetImageList: (List<WMGalleryImageModel>) -> Unit,
    onSelectItem: (WMGalleryImageModel) -> Unit
) {
    // Images are matched by photoUrl, and the result is -1 when absent; in that case the rotated
    // image is dropped and neither callback runs.
    val selectedIndex = imageList.indexOfFirst { it.photoUrl == selectedItem.photoUrl }
    // A null result from rotateImage leaves the list and selection unchanged.
    context.rotateImage(selectedItem)?.also { newImage ->
        if (selectedIndex != -1) {
            // Only the matching index is replaced, so rotating the second of three images keeps
            // the first and third as they were.
            val newList = imageList.mapIndexed { index, image ->
                if (index == selectedIndex) newImage else image
            }
            onSetImageList(newList)
            onSelectItem(newImage)
        }
    }
}
