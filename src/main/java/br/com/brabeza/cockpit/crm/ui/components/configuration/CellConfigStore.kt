/*
 * Renders a full-width, tappable store selector row on a rounded, highlighted background: a store
 * icon, a title with the current store name under it, and a trailing arrow. The row and each
 * visible child all call the same store.onClickSelectStore lambda, so a tap anywhere triggers the
 * selection action. The component holds no state and shows whatever storeName the caller passes.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.params.ParamsCellConfigStore
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun CellConfigStore(store: ParamsCellConfigStore) {
    // Horizontal padding is applied only at the end, by dsSpacingNano, so the arrow sits off the
    // right edge. Left spacing comes from the icon's own padding.
    Row(
        modifier = Modifier.fillMaxWidth(1f)
            .background(
                color = WMTheme.colors.dsColorsNeutralHighLight,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark)
            )
            .padding(
                0.dp,
                0.dp,
                WMTheme.dimens.dsSpacingNano,
                0.dp
            )
            .clickable {
                // This handles taps that land on the row but outside any child, such as on the
                // spacer.
                store.onClickSelectStore.invoke()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,

        ) {


        Image(
            painter = painterResource(R.drawable.ic_store),
            contentDescription = null,
            modifier = Modifier.padding(WMTheme.dimens.dsSpacingNano).clickable {
                // Children carry their own clickable, which takes taps inside their bounds. Each
                // one calls the same lambda, so behavior is identical wherever the user taps.
                store.onClickSelectStore.invoke()
            }
        )
        Column(
            horizontalAlignment  =  Alignment.Start,
            verticalArrangement  =  Arrangement.Top,
            modifier = Modifier.clickable {
                store.onClickSelectStore.invoke()
            }
        ) {
            Text(
                text = stringResource(R.string.text_stor_title),
                style = WMTheme.typography.androidSubtitleSmall,

                )

            Text(
                text = store.storeName,
                style = WMTheme.typography.androidBodyRegularXSmall,
                color = WMTheme.colors.dsColorsNeutralLowMedium
            )
        }
        // A weight of 1f with fill set to true takes all leftover width, pushing the arrow to the
        // far end whatever the name's length.
        Spacer(modifier = Modifier.weight(1f, true))

        // The arrow is decorative, so its contentDescription is null.
        Icon(
            painter = painterResource(id =  br.com.brabeza.design.core.R.drawable.ic_wm_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(start =WMTheme.dimens.dsSpacingNano)
                .size(WMTheme.dimens.dsSpacing3Xsmall).clickable {
                    store.onClickSelectStore.invoke()
                },
            tint =  WMTheme.colors.dsColorsNeutralLowDark
        )
    }
}
