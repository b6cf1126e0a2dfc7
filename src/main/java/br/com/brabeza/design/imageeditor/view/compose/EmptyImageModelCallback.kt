/*
 * Stateless singleton callback that ignores every WMGalleryImageModel it receives.
 */
package br.com.brabeza.design.imageeditor.view.compose

// Cria um objeto que implementa a interface (WMGalleryImageModel) -> Unit
internal object EmptyImageModelCallback : (WMGalleryImageModel) -> Unit {
    override fun invoke(it: WMGalleryImageModel) {
        // Não faz nada
    }
}
