/*
 * A Coil success callback that clears the shared loading flag; it does not touch any error flag.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class SetLoadingFalse(private val writableloading: MutableState<Boolean>) :
    (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        writableloading.value = false
    }
}
