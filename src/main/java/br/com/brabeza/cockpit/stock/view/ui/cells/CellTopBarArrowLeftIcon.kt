/*
 * Holds a composable that draws the ic_arrow_left drawable as a material Icon, padded and sized
 * from theme dimensions and tinted with the neutral low-medium color.
 */
package br.com.brabeza.cockpit.stock.view.ui.cells

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Padding is applied before size, so the nano spacing surrounds the 2Xsmall box. The fourth
 * positional argument is the tint. The null content description leaves the icon unlabeled for
 * accessibility.
 */
private val arrowLeftIcon: @Composable () -> Unit = { ->
    Icon(painterResource(id = R.drawable.ic_arrow_left), null, Modifier.padding(LocalWMDimens.current.dsSpacingNano).size(LocalWMDimens.current.dsSpacing2Xsmall), LocalWMColors.current.dsColorsNeutralLowMedium)
}
