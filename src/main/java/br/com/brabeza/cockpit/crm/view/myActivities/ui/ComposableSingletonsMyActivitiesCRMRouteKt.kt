/*
 * Holds reusable composable lambdas as top-level values, so each is created once and handed to
 * whatever slot needs an icon or menu label. The icons draw their images with no content
 * description, and the labels use the small regular body style.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

// Shared composable content for the activities route: navigation icons and dropdown menu item labels.

val lambda_1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_esquerda_atividades),
        contentDescription = null,
        tint = Color.Unspecified
    )
}

/**
 * Color.Unspecified keeps the drawable's own colours instead of applying the surrounding content
 * tint.
 */
val lambda_2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_direita_atividades),
        contentDescription = null,
        tint = Color.Unspecified
    )
}

val lambda_3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_esquerda_atividades),
        contentDescription = null,
        tint = Color.Unspecified
    )
}

/**
 * The RowScope receiver lets these labels fill a row-based slot, such as a dropdown menu item's
 * content.
 */
val lambda_4: @Composable RowScope.() -> Unit = {
    WMText(
        text = stringResource(R.string.action_edit),
        style = LocalWMTypography.current.androidBodyRegularSmall
    )
}

val lambda_5: @Composable RowScope.() -> Unit = {
    WMText(
        text = stringResource(R.string.action_delete),
        style = LocalWMTypography.current.androidBodyRegularSmall
    )
}
