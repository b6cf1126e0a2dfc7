/*
 * Paints a rule-of-thirds overlay and four L-shaped corner marks in white, straight onto the
 * Android native canvas behind a DrawScope. The scope's size is first shrunk by the border width,
 * and every grid and corner coordinate is measured from that reduced size. Thin grid strokes are
 * drawn first, then thick corner strokes on top of them.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object DrawBorderGrid: Function1<DrawScope, Unit> {
    /**
     * Corner-mark stroke thickness in pixels, also used as the inset for every coordinate.
     */
    private const val BORDER_WIDTH = 6f

    override fun invoke(drawScope: DrawScope) {
        // Worked example: a 306×306 scope gives a 300×300 size, so the right and bottom edges land
        // at 300.
        val size = Size(
            drawScope.size.width - BORDER_WIDTH,
            drawScope.size.height - BORDER_WIDTH
        )

        val gridPaint = android.graphics.Paint().apply {
            color = Color.White.toArgb()
            style = android.graphics.Paint.Style.STROKE
            // Two dp converted through the scope's density, so grid lines keep the same physical
            // width on any screen.
            strokeWidth = drawScope.run { 2.dp.toPx() }
        }

        // With height 300 the spacing is (300 - 6) / 3 = 98, putting the horizontal lines at y =
        // 104 and y = 202.
        val heightLineSpacing = (size.height - BORDER_WIDTH) / 3
        val widthLineSpacing = (size.width - BORDER_WIDTH) / 3

        // Two horizontal lines splitting the area into thirds
        for (i in 1..2) {
            // In the example each line runs from x = 9 to x = 297, half a border width inside the
            // corner marks.
            drawScope.drawContext.canvas.nativeCanvas.drawLine(
                BORDER_WIDTH + (BORDER_WIDTH / 2),
                BORDER_WIDTH + (i * heightLineSpacing),
                size.width - (BORDER_WIDTH / 2),
                BORDER_WIDTH + (i * heightLineSpacing),
                gridPaint
            )
        }

        // Two vertical lines splitting the area into thirds
        for (i in 1..2) {
            drawScope.drawContext.canvas.nativeCanvas.drawLine(
                BORDER_WIDTH + (i * widthLineSpacing),
                BORDER_WIDTH + (BORDER_WIDTH / 2),
                BORDER_WIDTH + (i * widthLineSpacing),
                size.height - (BORDER_WIDTH / 2),
                gridPaint
            )
        }

        val borderPaint = android.graphics.Paint().apply {
            color = Color.White.toArgb()
            style = android.graphics.Paint.Style.STROKE
            strokeWidth = BORDER_WIDTH
        }

        // Each corner arm is 6% of the inner span, for example 294 × 0.06 = 17.64 px.
        val cornerLength = (size.width - BORDER_WIDTH) * 0.06f
        val cornerHeight = (size.height - BORDER_WIDTH) * 0.06f

        // In the example the corners sit at (6, 6), (300, 6), (6, 300) and (300, 300), and each
        // gets one horizontal and one vertical stroke.
        val left = BORDER_WIDTH
        val top = BORDER_WIDTH
        val right = size.width
        val bottom = size.height

        // Corner marks
        drawScope.drawContext.canvas.nativeCanvas.drawLine(left - (BORDER_WIDTH/2), top, left + cornerLength, top, borderPaint)
        drawScope.drawContext.canvas.nativeCanvas.drawLine(left, top, left, top + cornerHeight, borderPaint)

        // The horizontal arm reaches 3 px past the corner point, covering the outer half of the
        // vertical arm's 6 px stroke so the corner joins squarely instead of leaving a notch.
        drawScope.drawContext.canvas.nativeCanvas.drawLine(right + (BORDER_WIDTH/2), top, right - cornerLength, top, borderPaint)
        drawScope.drawContext.canvas.nativeCanvas.drawLine(right, top, right, top + cornerHeight, borderPaint)

        drawScope.drawContext.canvas.nativeCanvas.drawLine(left - (BORDER_WIDTH/2), bottom, left + cornerLength, bottom, borderPaint)
        drawScope.drawContext.canvas.nativeCanvas.drawLine(left, bottom, left, bottom - cornerHeight, borderPaint)

        drawScope.drawContext.canvas.nativeCanvas.drawLine(right + (BORDER_WIDTH/2), bottom, right - cornerLength, bottom, borderPaint)
        drawScope.drawContext.canvas.nativeCanvas.drawLine(right, bottom, right, bottom - cornerHeight, borderPaint)
    }
}
