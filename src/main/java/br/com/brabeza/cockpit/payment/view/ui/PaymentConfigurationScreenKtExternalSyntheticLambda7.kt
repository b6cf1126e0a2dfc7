/*
 * Stores the sheet state and the chosen sheet type so DisplayBottomSheet can be called again with
 * them when its restart scope recomposes.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import br.com.brabeza.cockpit.payment.view.ui.model.PaymentModel.BottomSheetType

/** Recomposes [DisplayBottomSheet] with the captured arguments. */
class PaymentConfigurationScreenKtExternalSyntheticLambda7(
    @JvmField val sheetState: SheetState,
    @JvmField val type: BottomSheetType,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit forces the recompose; the incoming force value is ignored.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        DisplayBottomSheet(sheetState, type, composer, updateChangedFlags)
    }
}
