package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState

/**
 * Forwards an edited image to the save callback and then sets showImageEditor to false, so the
 * editor is hidden only after that callback returns.
 */
internal class SaveEditImageHandler(
    private val onSaveEditImage: (WMGalleryImageModel) -> Unit,
    private val showImageEditor: MutableState<Boolean>
) : (WMGalleryImageModel) -> Unit {
    override fun invoke(image: WMGalleryImageModel) {
        onSaveEditImage(image)
        showImageEditor.value = false
    }
}
