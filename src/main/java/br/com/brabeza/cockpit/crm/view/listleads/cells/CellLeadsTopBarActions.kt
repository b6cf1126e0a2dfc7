/*
 * Draws the leads list's top-bar actions as a row of two icon buttons: a filter button with a
 * badge showing how many filters are active, and a notifications bell with a badge showing unread
 * notifications. Both badges share the same dark container and light content colors. Taps go
 * straight to the caller's callbacks, and the composable holds no state, so it redraws only from
 * the counts passed in.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.R
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography


@Composable
fun CellLeadsTopBarActions(
    unreadNotifications: Long?,
    filtering: Long,
    onClickFilter: () -> Unit,
    onClickNotificationsBell: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingQuark),
        verticalAlignment = Alignment.Top
    ) {
        // Turning off minimum interactive size keeps each IconButton from growing to the platform
        // minimum touch target, so the two buttons stay at icon size with only the quark spacing
        // between them.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            BadgedBox(
                badge = {
                    if (filtering > 0) {
                        Badge(
                            containerColor = LocalWMColors.current.dsColorsNeutralLowDark,
                            contentColor = LocalWMColors.current.dsColorsNeutralHighLight
                        ) {
                            Text(text = "$filtering")
                        }
                    }
                }
            ) {
                IconButton(onClick = onClickFilter) {
                    Icon(
                        painterResource(R.drawable.ds_cockpit_ic_filter_default),
                        null,
                        tint = LocalWMColors.current.dsColorsNeutralMedium,
                        modifier = Modifier.padding(LocalWMDimens.current.dsSpacingNano)
                    )
                }
            }

            IconButton(onClick = onClickNotificationsBell) {
                // The bell overlays its badge with a Box aligned TopEnd inside the button, so the
                // badge sits on the icon's top-right corner within the button's bounds, unlike the
                // filter's BadgedBox.
                Box (contentAlignment = Alignment.TopEnd) {
                    Icon(
                        painterResource(R.drawable.ds_cockpit_ic_bell_default),
                        null,
                        tint = LocalWMColors.current.dsColorsNeutralLowMedium,
                        modifier = Modifier
                            .padding(LocalWMDimens.current.dsSpacingNano).size(24.dp)
                    )
                    // A null count and a count of 0 both leave the bell without a badge.
                    unreadNotifications?.let { unreadCount ->
                        if (unreadCount > 0) {
                            Badge(
                                containerColor = LocalWMColors.current.dsColorsNeutralLowDark,
                                contentColor = LocalWMColors.current.dsColorsNeutralHighLight
                            ) {
                                WMText(
                                    text = if (unreadCount <= 99) "$unreadCount" else "99+",
                                    style = LocalWMTypography.current.androidCaptionRegularXxSmall,
                                    color = LocalWMColors.current.dsColorsNeutralHighLight
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
