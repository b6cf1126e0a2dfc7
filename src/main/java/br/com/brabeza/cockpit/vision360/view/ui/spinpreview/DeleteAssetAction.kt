/*
 * Supplies the top bar's delete button as a callable object. The button is shown only for close-up
 * and damage captures, and taps are forwarded to the given callback.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable

import br.com.brabeza.cockpit.vision360.domain.CaptureType

internal class DeleteAssetAction(
    private val captureType: CaptureType,
    private val onDeleteAsset: () -> Unit
) {

    /**
     * Takes the RowScope as a plain parameter, so callers invoke it as
     * DeleteAssetAction(...)(this) from the action slot. Other capture types emit nothing.
     */
    @Composable
    operator fun invoke(topBar: RowScope) {
        if (captureType == CaptureType.CLOSEUP || captureType == CaptureType.DAMAGE){
            IconButton(
                onClick = {
                    onDeleteAsset()
                }
            ) {

                Icon(
                    imageVector = Icons.Outlined.Delete,
                    contentDescription = "Deeltar"
                )

            }
        }
    }

}
