/*
 * Renders a 28dp brand-colored status strip whose look depends on one integer compared with
 * WMAlertHubMessageStatus.SUCCESS.id. When the id matches, it shows a still concluded icon, the
 * activated text and a close icon button. Any other value, including LOADING, ERROR or an unknown
 * number, shows a spinning loading icon, the loading text and a "Ver" text button. An infinite
 * transition drives the spin angle. Both buttons call the same onClick, so the caller must use the
 * id it passed to tell close from view.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun WMAlertHubMessage(id: Int, onClick: () -> Unit) {

    // The transition is remembered across recompositions and keeps running in the success state
    // too, where the angle is simply never read.
    val infiniteTransition = rememberInfiniteTransition()

    // Runs from 0 to 360 degrees in 2000 ms with linear easing, so the icon turns at a steady 0.18
    // degrees per ms. When the animation restarts, 360 and 0 are the same orientation, so the spin
    // looks continuous.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing
            ),
        )
    )
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(WMTheme.colors.dsColorsBrandPrimaryMedium)
                .padding(start = WMTheme.dimens.dsSpacing4xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = if (WMAlertHubMessageStatus.SUCCESS.id == id) R.drawable.brabeza_revendedor_production_ic_concluded else R.drawable.brabeza_revendedor_production_ic_loading),
                    modifier = Modifier
                        .size(20.dp)
                        .then(
                            if (WMAlertHubMessageStatus.SUCCESS.id != id) Modifier.graphicsLayer {
                                // Reading angle inside the graphicsLayer block moves the state
                                // read to the layer phase, so each frame updates the rotation
                                // without recomposing the Row.
                                rotationZ = angle
                            } else Modifier
                        ),
                    contentDescription = "Alerta",
                    tint = WMTheme.colors.dsColorsNeutralHighLight
                )
                Spacer(modifier = Modifier.width(8.dp))
                WMText(
                    text = if (WMAlertHubMessageStatus.SUCCESS.id == id) stringResource(R.string.text_hub_actived) else stringResource(
                        R.string.text_hub_loading
                    ),
                    style = WMTheme.typography.androidBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralHighLight
                )
                // The weight takes all the width left in the row and pushes the button to the
                // trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                // Uses the same SUCCESS check as the icon and the text above, so changing the
                // status rule means changing all three places.
                if (id == WMAlertHubMessageStatus.SUCCESS.id) {
                    TextButton(
                        onClick = onClick
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.brabeza_revendedor_production_ic_closed_simple),
                            contentDescription = "Fechar",
                            modifier = Modifier.size(16.dp),
                            tint = WMTheme.colors.dsColorsNeutralHighLight
                        )
                    }
                } else {
                    TextButton(
                        onClick = onClick
                    ) {
                        Text(
                            text = "Ver",
                            style = WMTheme.typography.androidBodyRegularXSmall,
                            color = WMTheme.colors.dsColorsNeutralHighLight
                        )
                    }
                }
            }
        }
    }

}
