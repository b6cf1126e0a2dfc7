package br.com.brabeza.design.imageeditor.view.compose

/**
 * A gallery action-button click handler that ignores every button it receives.
 */
internal object ActionButtonClickNoOp : (WMGalleryActionButton) -> Unit {
    override fun invoke(button: WMGalleryActionButton) {}
}
