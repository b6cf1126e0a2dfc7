/*
 * Shows a decorative menu icon for the leads list top bar, padded, sized and tinted from the
 * design-system theme.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

/**
 * Must run inside a composition that provides the theme locals; the null content description keeps
 * accessibility services from announcing it.
 */
internal val cellLeadsTopBarActionsIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier
            .padding(LocalWMDimens.current.dsSpacingNano)
            .size(LocalWMDimens.current.dsSpacing2Xsmall),
        painter = painterResource(id = br.com.brabeza.design.R.drawable.ic_mobile_no_menu_24),
        tint = LocalWMColors.current.dsColorsNeutralLowMedium,
        contentDescription = null,
    )
}
