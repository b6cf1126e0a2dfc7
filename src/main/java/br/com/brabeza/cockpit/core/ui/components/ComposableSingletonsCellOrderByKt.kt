/*
 * Holds one shared composable lambda that draws a fixed drawable resource as a small themed icon.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

internal object ComposableSingletonsCellOrderByKt {
    /**
     * The icon has no content description, so accessibility services treat it as decorative; its
     * size and tint are read from the current theme locals each time it composes.
     */
    val orderIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_btn_order_up_down),
            contentDescription = null,
            modifier = Modifier.size(LocalWMDimens.current.dsSpacing2Xsmall),
            tint = LocalWMColors.current.dsColorsNeutralLowMedium,
        )
    }
}
