/*
 * Stores each reported image size as a new IntSize in shared state, whose width sets the fit
 * scale.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class ImageSizeUpdater(private val imageSize: MutableState<IntSize>) : (IntSize) -> Unit {

    override fun invoke(it: IntSize) = imageSize.run {
        value = IntSize(it.width, it.height)
    }
}
