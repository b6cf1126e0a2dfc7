/*
 * Renders WMGalleryWithThumbnails inside a Scaffold, backed by remembered local state for an image
 * list and a selected item, so the gallery can be seen in the IDE preview. A drag-drop state tied
 * to the lazy list state reorders the remembered list. It does this by removing the dragged item
 * and reinserting it at the target index.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import br.com.brabeza.design.imageeditor.view.compose.state.rememberDragDropState
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Functions in this file are for preview purpose only.
 */
@Preview
@Composable
fun PreviewImageGallery() {
    // The list starts empty, so the selected item below begins as null.
    val imageList = remember { mutableStateOf(listOf<WMGalleryImageModel>()) }
    val selectedItem = remember { mutableStateOf(imageList.value.firstOrNull()) }
    val listState = rememberLazyListState()
    // Moves whose target lies past the last index are ignored.
    val dragDropState = rememberDragDropState(lazyListState = listState) { fromIndex, toIndex ->
      if (toIndex > imageList.value.lastIndex) return@rememberDragDropState

      val list = imageList.value.toMutableList()
      // For example, moving index 0 to 2 in [a, b, c] gives [b, c] after the removal and then [b,
      // c, a] after the insert.
      val item = list.removeAt(fromIndex)
      list.add(toIndex, item)
      // A new list is assigned rather than the old one mutated, so the state change is seen and
      // the preview recomposes.
      imageList.value = list
    }


    Scaffold { contentPadding ->
        val context = LocalContext.current

        WMGalleryWithThumbnails(
            imageList = listOf(),
            context = context,
            errorImages = listOf(
                R.drawable.v1_diagonal_frontal
            ),
            removeActionType = WMGalleryActionButton.REMOVE_SOON_IMAGE,
            selectedItem = selectedItem.value,
            onSelectItem = { selectedItem.value = it },
            listState = listState,
            dragDropState = dragDropState,
            onSetImageList = { imageList.value = it },
            onShowImageEditor = {},
            addItemButton = {},
            onSaveEditImage = {}
        )
    }
}
