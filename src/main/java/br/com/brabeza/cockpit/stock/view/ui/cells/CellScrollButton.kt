/*
 * Shows a small floating button with an upward arrow that calls onClickFloatingAction when tapped.
 * It is wrapped in FloatingActionButtonAnimation, so whether it shows follows the visible flag.
 * The caller supplies the base modifier, and the button's size comes from the theme's
 * dsSpacingXSmall dimension.
 */
package br.com.brabeza.cockpit.stock.view.ui.cells

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.cockpit.core.ui.animations.FloatingActionButtonAnimation
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * This annotation carries the experimental-animation opt-in over to every caller of this function.
 */
@ExperimentalAnimationApi
@Composable
fun CellScrollButton(
    modifier: Modifier,
    onClickFloatingAction: () -> Unit,
    visible: Boolean
) {
    FloatingActionButtonAnimation(
        visible = visible
    ) {
        // Size and test tag are chained after the caller's modifier, so they apply on top of
        // whatever the caller set. The icon is fixed at 16 dp and tinted white whatever the theme.
        FloatingActionButton(
            modifier = modifier.size(LocalWMDimens.current.dsSpacingXSmall).testTag(""),
            backgroundColor = LocalWMColors.current.dsColorsNeutralLowDark,
            onClick = { onClickFloatingAction() },
            content =
                {
                    Icon(
                        modifier = Modifier
                            .size(16.dp),
                        painter = painterResource(R.drawable.ds_icon_arrow_up),
                        contentDescription = "",
                        tint = Color.White
                    )

                }
        )
    }
}
