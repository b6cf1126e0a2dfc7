/*
 * Turns the rendered bitmap a quarter turn and flags it for rendering. The flag makes the box size
 * handler recompute the fit scale on its next size change.
 */
package br.com.brabeza.design.imageeditor.view.compose

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

internal class RenderBitmapRotator(
    private val renderImageBitmap: MutableState<ImageBitmap?>,
    private val isRendering: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null bitmap leaves both states untouched.
        renderImageBitmap.value?.let { bitmap ->
            val matrix = Matrix().apply { postRotate(90f) }
            // On Android, Matrix.postRotate with a positive angle turns clockwise, so the result
            // has the width and height swapped. The final true argument enables filtering.
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap.asAndroidBitmap(),
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            renderImageBitmap.value = AndroidImageBitmap(rotatedBitmap)
            isRendering.value = true
        }
    }
}
