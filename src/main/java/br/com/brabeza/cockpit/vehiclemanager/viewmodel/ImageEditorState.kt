/*
 * Holds the image editor's list, selected image and action button, starting empty, unselected and
 * with the add-soon button.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import br.com.brabeza.design.imageeditor.view.compose.WMGalleryActionButton
import br.com.brabeza.design.imageeditor.view.compose.WMGalleryImageModel

data class ImageEditorState(
    val imageList: List<WMGalleryImageModel> = emptyList(),
    val selectedItem: WMGalleryImageModel? = null,
    val actionButton: WMGalleryActionButton = WMGalleryActionButton.ADD_SOON_IMAGE
)
