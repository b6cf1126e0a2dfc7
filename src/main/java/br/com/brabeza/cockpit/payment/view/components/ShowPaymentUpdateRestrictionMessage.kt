/*
 * Shows a full-width card with rounded corners on a neutral background. It holds a small label
 * with the message that payment information can't be changed. The radio list shows this card under
 * the selected option when changes are locked.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import br.com.brabeza.webmotorsrevendedor.production.R
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.components.text.WMText

@Composable
fun ShowPaymentUpdateRestrictionMessage() {
    // Modifiers apply in order: horizontal padding comes first, then the second fillMaxWidth fills
    // the narrowed space, and then bottom padding adds space below the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalWMDimens.current.dsSpacingNano)
            .fillMaxWidth()
            .padding(bottom = LocalWMDimens.current.dsSpacingNano),
        shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
        colors = CardDefaults.cardColors(
            containerColor = LocalWMColors.current.dsColorsNeutralHighMedium
        )
    ) {
        WMText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                horizontal = LocalWMDimens.current.dsSpacingNano,
            ),
            text = R.string.payment_info_change_not_available_message.let {
                // Resolves the resource id to text for the current configuration during
                // composition.
                stringResource(it)
            }
        )
    }
}
