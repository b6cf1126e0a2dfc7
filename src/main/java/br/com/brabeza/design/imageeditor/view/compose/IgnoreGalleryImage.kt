/*
 * Gallery image callback that accepts a WMGalleryImageModel and does nothing with it.
 */
package br.com.brabeza.design.imageeditor.view.compose

internal object IgnoreGalleryImage : Function1<WMGalleryImageModel, Unit> {
    override fun invoke(image: WMGalleryImageModel) {
        //Ignore image
    }
}
