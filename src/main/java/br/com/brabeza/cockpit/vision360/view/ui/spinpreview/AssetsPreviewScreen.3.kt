package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import br.com.brabeza.cockpit.vision360.R

/**
 * Close icon with no content description, so accessibility services skip it; it relies on the
 * enclosing control for its label. Black tint ignores the theme.
 */
private val ICON_CLOSE: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        tint = Color.Black
    )
}
