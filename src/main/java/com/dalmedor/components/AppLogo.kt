/*
 * Shows the given painter as a decorative image with a null content description, so accessibility
 * services skip it.
 */
package com.dalmedor.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun AppLogo(modifier: Modifier = Modifier, painter: Painter) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
    )
}
