/*
 * Paints a dashed rounded-rectangle outline over a composable's content without changing its
 * layout or size.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

fun Modifier.dashedBorder(color: Color, radius: Dp): Modifier {
    // Width and dash intervals are raw pixels, not dp: a 3px stroke with 8px dashes and 8px gaps,
    // so the look changes with screen density.
    val stroke = Stroke(
        width = 3f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
    )

    return drawWithContent {
        // Content is drawn first so the border sits on top of it.
        drawContent()

        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
            style = stroke
        )
    }
}
