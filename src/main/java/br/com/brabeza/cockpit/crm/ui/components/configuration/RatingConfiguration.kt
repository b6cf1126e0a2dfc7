/*
 * Draws a rating card: a rounded, tinted panel with an icon above a large title, and a centred row
 * of star icons below it. Every icon, text and star value comes from one ParamsRatingConfig. The
 * composable holds no state of its own, so it changes only when the caller passes a new config.
 * Spacing, colours and type come from the design-system theme.
 */
package br.com.brabeza.cockpit.crm.ui.components.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.crm.params.ParamsRatingConfig
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun RatingConfiguration(config: ParamsRatingConfig) {
    // Padding comes before background, so the top and bottom nano spacing stays outside the tinted
    // rounded shape and works as a margin between stacked cards. Swapping the two would paint that
    // gap too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = WMTheme.dimens.dsSpacingNano,
                bottom = WMTheme.dimens.dsSpacingNano,
            )
            .background(
                color = WMTheme.colors.dsColorsNeutralHighLight,
                shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark),
            ),
        verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
        horizontalAlignment = Alignment.Start,
    ) {
        // The two padding calls add up, giving nano spacing on both sides and quark spacing above
        // the icon.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .width(IntrinsicSize.Max)
                .padding(horizontal = WMTheme.dimens.dsSpacingNano)
                .padding(top = WMTheme.dimens.dsSpacingQuark),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // config.iconTitle must be a drawable resource id. A null content description marks
            // the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(config.iconTitle),
                contentDescription = null,
                tint = WMTheme.colors.dsColorsBrandPrimaryMedium,
                modifier = Modifier
                    .padding(start = WMTheme.dimens.dsSpacingNano)
                    .size(WMTheme.dimens.dsSpacingXSmall),
            )
            // config.title is resolved as a string resource id, so it must refer to a string
            // resource, not hold raw text.
            WMText(
                text = stringResource(config.title),
                style = WMTheme.typography.androidTitleLarge,
                modifier = Modifier
                    .padding(WMTheme.dimens.dsSpacingNano),
            )
        }

        // Stars are centred horizontally. When starsState is null, the row is empty but keeps its
        // bottom padding. Example: [true, true, false] draws two filled stars and then one outline
        // star, each 25 dp in size.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .width(IntrinsicSize.Max)
                .padding(horizontal = WMTheme.dimens.dsSpacingNano)
                .padding(bottom = WMTheme.dimens.dsSpacingNano),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center,
        ) {
            // One star per entry, filled when the entry is true
            config.starsState?.forEach { isFilled ->
                Icon(
                    painter = painterResource(if (isFilled) R.drawable.ic_star_1_fill else R.drawable.ic_star_1),
                    contentDescription = null,
                    tint = LocalWMColors.current.dsColorsBrandPrimaryMedium,
                    modifier = Modifier
                        .padding(horizontal = LocalWMDimens.current.dsSpacingNano)
                        .size(25.dp),
                )
            }
        }
    }
}
