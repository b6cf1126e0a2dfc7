/*
 * A Coil loading callback that sets the shared loading flag to true, so composables that read the
 * flag recompose.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class SetLoadingTrue(private val writableloading: MutableState<Boolean>) :
    (AsyncImagePainter.State.Loading) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        writableloading.value = true
    }
}
