/*
 * Wraps the shared TopBar for the payment configuration screen, passing the title, back action and
 * background color through unchanged and tinting the left icon with the theme's neutral dark
 * color.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import br.com.brabeza.cockpit.core.ui.components.IconTopBar
import br.com.brabeza.cockpit.core.ui.components.TopBar
import br.com.brabeza.design.core.ui.theme.LocalWMColors

@Composable
fun TopBarPaymentConfiguration(
    title: String,
    onBackPress: () -> Unit,
    color: Color,
) {
    // Colors come from the nearest LocalWMColors provider in the composition.
    val colors = LocalWMColors.current
    TopBar(
        title = title,
        onBackPressed = onBackPress,
        colorBackground = color,
        leftIcon = IconTopBar(tint = colors.dsColorsNeutralLowDark),
    )
}
