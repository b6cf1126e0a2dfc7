/*
 * A Coil error callback that ends loading and raises the error flag. Both writes go to snapshot
 * state, so composables that read them recompose.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageErrorHandler(
    private val writableloading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        writableloading.value = false
        hasError.value = true
    }
}
