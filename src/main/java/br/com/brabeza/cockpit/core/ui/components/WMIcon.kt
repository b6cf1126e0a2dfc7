/*
 * Draws a drawable resource through Material's Icon in one colour the caller picks, with no
 * content description, so accessibility services treat it as decorative.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * A drawable resource shown as an icon tinted with [contentColor].
 */
@Composable
fun WMIcon(
    @DrawableRes id: Int,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The tint is applied over the whole painter.
    Icon(
        painter = painterResource(id = id),
        contentDescription = null,
        modifier = modifier,
        tint = contentColor,
    )
}
