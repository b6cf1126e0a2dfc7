/*
 * Shows a bottom sheet where the user turns regional stock on or off and then publishes. The
 * composable keeps no state of its own. On every recomposition `active` picks the badge colors,
 * the badge label and the description text. The Switch only reports the requested value through
 * onActiveChange, so the caller must store that value and pass it back as `active`; otherwise the
 * switch snaps back and the texts never change. onPublish and onDismiss go to WMBottomSheet
 * unchanged, so either may be null.
 */
package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * BottomSheet with "Estoque Regional" toggle.
 */
@Composable
internal fun RegionalStockBottomSheet(
    active: Boolean,
    onActiveChange: (Boolean) -> Unit,
    sheetState: SheetState,
    onDismiss: (() -> Unit)?,
    onPublish: (() -> Unit)?,
) {
    // The caller's sheetState controls the sheet's visibility. The title, the pin icon and the
    // single primary button never change, and only the content lambda below depends on `active`.
    WMBottomSheet(
        state = sheetState,
        title = BottomSheetTitle(title = stringResource(R.string.regional_stock_bs_title)),
        icon = BottomSheetIcon(iconRes = R.drawable.ic_pin_red),
        primaryButton = BottomSheetButton.contained(
            text = stringResource(R.string.regional_stock_bs_publish),
            style = WMButton.Style.STYLE_PRIMARY,
            onClick = onPublish ?: {},
        ),
        onDismiss = onDismiss,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
            ) {
                // Toggle row: badge + switch
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingQuark),
                ) {
                    // Status badge
                    Box(
                        modifier = Modifier
                            .background(
                                color = if (active) {
                                    // When active, the badge is tinted with the light positive
                                    // feedback color. The dot inside uses the medium shade of the
                                    // same family, so it stands out against this background.
                                    LocalWMColors.current.dsColorsFeedbackPositiveLight
                                } else {
                                    // When inactive, the badge uses the light neutral color,
                                    // paired with the medium neutral dot below.
                                    LocalWMColors.current.dsColorsNeutralLowLight
                                },
                                shape = RoundedCornerShape(WMTheme.dimens.dsSpacing4xSmall),
                            )
                            .clip(RoundedCornerShape(WMTheme.dimens.dsSpacing4xSmall))
                            .padding(
                                vertical = WMTheme.dimens.dsSpacingQuark,
                                horizontal = WMTheme.dimens.dsSpacingMicro,
                            )
                            .weight(1f),
                    ) {
                        // The enclosing Box carries weight(1f), so it takes all the row width the
                        // Switch leaves free. Its padding comes after its background, so the tint
                        // also covers the padded area. fillMaxWidth with centered arrangement
                        // keeps the dot and label in the middle of the badge.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // The status dot is a circle dsSpacingNano wide, colored to match the
                            // badge state.
                            Box(
                                modifier = Modifier
                                    .size(WMTheme.dimens.dsSpacingNano)
                                    .background(
                                        if (active) LocalWMColors.current.dsColorsFeedbackPositiveMedium
                                        else LocalWMColors.current.dsColorsNeutralLowMedium,
                                        CircleShape,
                                    )
                                    .clip(CircleShape),
                            )
                            // A gap of the same dsSpacingNano size separates the dot from the
                            // label.
                            Spacer(modifier = Modifier.size(WMTheme.dimens.dsSpacingNano))
                            // The label switches between the active and inactive string resources
                            // in step with the badge colors.
                            WMText(
                                text = stringResource(
                                    if (active) R.string.regional_stock_label_active
                                    else R.string.regional_stock_label_inactive,
                                ),
                                style = WMTheme.typography.androidCaptionSemiboldXxSmall,
                                color = WMTheme.colors.dsColorsNeutralLowDark,
                            )
                        }
                    }
                    // `checked` comes only from `active`, so a tap calls onActiveChange with the
                    // opposite value, and nothing changes on screen until the caller updates
                    // `active`. Because thumbContent is non-null, even though it is empty,
                    // Material3 draws the unchecked thumb at the same size as the checked one.
                    Switch(
                        checked = active,
                        onCheckedChange = onActiveChange,
                        thumbContent = {},
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = WMTheme.colors.dsColorsBrandPrimaryMedium,
                            uncheckedThumbColor = WMTheme.colors.dsColorsNeutralHighLight,
                            uncheckedTrackColor = WMTheme.colors.dsColorsNeutralLowLight,
                            uncheckedBorderColor = WMTheme.colors.dsColorsNeutralLowLight,
                        ),
                    )
                }

                // Description
                WMText(
                    text = stringResource(
                        if (active) R.string.regional_stock_bs_description_active
                        else R.string.regional_stock_bs_description_inactive,
                    ),
                    style = WMTheme.typography.androidBodyRegularSmall,
                    modifier = Modifier.fillMaxWidth(),
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                )
            }
        },
    )
}
