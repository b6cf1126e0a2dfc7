package br.com.brabeza.cockpit.core.updateversion.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

// Label shown inside the "remember later" outlined button
val rememberLaterButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(LocalWMDimens.current.dsSpacing4xSmall),
        text = stringResource(R.string.button_remember_later),
        color = LocalWMColors.current.dsColorsNeutralHighLight,
        style = LocalWMTypography.current.androidBodyBoldMedium
    )
}
