/*
 * Draws a full-width top bar with a fixed 40.dp height on a neutral background. A back button on
 * the left calls the ParamsToolBar's navigateBack, and the title string resource sits between two
 * weighted spacers.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.params.ParamsToolBar
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

/**
 * Holds no state of its own, so bar.title must be a valid string resource id or stringResource
 * throws during composition.
 */
@Composable
fun TopBarConfiguration(bar: ParamsToolBar) {
    Surface {
        // Because the height is fixed, larger font scales can clip the title rather than make the
        // bar taller.
        Column(
            modifier = Modifier
                .background(LocalWMColors.current.dsColorsNeutralHighLight, RectangleShape)
                .fillMaxWidth(1f)
                .height(40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { bar.navigateBack() },
                ) {
                    Icon(
                        Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = LocalWMColors.current.dsColorsNeutralHigh
                    )
                }
                // Row width left over after the button and title is split 0.7 to 1 between this
                // spacer and the trailing one. With 170dp free, this spacer gets 70dp and the
                // trailing one 100dp, so the title sits left of center.
                Spacer(modifier = Modifier.weight(.7f))
                WMText(
                    stringResource(bar.title),
                    style = LocalWMTypography.current.androidTitleMedium,
                    modifier = Modifier.align(
                        Alignment.CenterVertically
                    ),
                    color = LocalWMColors.current.dsColorsNeutralLowDark
                )
                // Without this trailing spacer, the leading spacer would take all the free width
                // and push the title to the right edge.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
