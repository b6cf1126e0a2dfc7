/*
 * Defines a composable back-arrow icon. Its tint is read from LocalWMColors at composition time,
 * so it follows the surrounding WMTheme's dark neutral color.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import br.com.brabeza.design.core.ui.theme.LocalWMColors

val goBackIcon: @Composable () -> Unit = {
    val painter = painterResource(br.com.brabeza.design.core.R.drawable.ic_wm_ii_arrow_left)
    val colors = LocalWMColors.current
    Icon(painter = painter, contentDescription = "GoBack", tint = colors.dsColorsNeutralLowDark)
}
