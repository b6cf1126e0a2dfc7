/*
 * Adapts a view model to a Compose disposable-effect result by calling its onCleared when the
 * effect is disposed.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import androidx.compose.runtime.DisposableEffectResult

private class AssetsPreviewRouteDisposable(
    private val assetsPreviewViewModel: AssetsPreviewViewModel
) : DisposableEffectResult {

    override fun dispose() {
        assetsPreviewViewModel.onCleared()
    }

}
