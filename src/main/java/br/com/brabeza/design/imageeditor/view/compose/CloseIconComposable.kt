/*
 * Draws the close icon inside a padded, centered box, and both the box and the icon react to taps
 * by calling onClose. The box's handler shows no visual indication. The icon's handler keeps the
 * default indication and is wrapped in a CloseClick that is remembered per onClose.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.core.ui.theme.WMTheme

internal class CloseIconComposable(
    private val onClose: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        Box(
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .clickable(
                    interactionSource = remember{ MutableInteractionSource() },
                    indication = null,
                    onClick = onClose
                )
                .padding(8.dp)
        ) {
            Icon(
                modifier = Modifier
                    .clickable(
                        onClick = remember(onClose) { CloseClick(onClose = onClose) }
                    ),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = WMTheme.wmColors.neutralHighLight
            )
        }
    }
}
