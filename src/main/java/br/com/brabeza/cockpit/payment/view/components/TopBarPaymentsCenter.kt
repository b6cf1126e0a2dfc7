/*
 * Shows the payment center top bar. It resolves the title from a string resource id and uses the
 * caller's icon as the left icon, recolored to the theme's neutral dark.
 */
package br.com.brabeza.cockpit.payment.view.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.brabeza.cockpit.core.ui.components.IconTopBar
import br.com.brabeza.cockpit.core.ui.components.TopBar
import br.com.brabeza.design.core.ui.theme.LocalWMColors

@Composable
fun TopBarPaymentCenter(
    titleResId: Int,
    bar: IconTopBar,
    onBackPress: () -> Unit,
) {
    val colors = LocalWMColors.current
    // stringResource throws during composition if titleResId is not a valid string resource.
    TopBar(
        title = stringResource(titleResId),
        leftIcon = bar.copy(tint = colors.dsColorsNeutralLowDark),
        onBackPressed = onBackPress,
    )
}
