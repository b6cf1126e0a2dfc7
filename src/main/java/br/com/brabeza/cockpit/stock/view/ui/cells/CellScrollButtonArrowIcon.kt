/*
 * Holds a composable that draws the ic_arrow_white_1 drawable as an Icon with no content
 * description.
 */
package br.com.brabeza.cockpit.stock.view.ui.cells

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Reads the tint from LocalWMColors.current on every composition, so it follows whichever theme
 * colors are provided above it.
 */
private val arrowIcon: @Composable () -> Unit = { ->
    Icon(painterResource(id = R.drawable.ic_arrow_white_1), null, tint = LocalWMColors.current.dsColorsNeutralLowLight)
}
