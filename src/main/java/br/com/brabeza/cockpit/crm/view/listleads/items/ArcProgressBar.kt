/*
 * Draws a semicircular gauge for a 0–100 score: a background half-ring, a gradient foreground
 * half-ring sized by the score, and a round marker at its tip, with the score and a caption
 * stacked in the middle. The clamped score drives the number text, the foreground sweep and the
 * marker position, in that order. Angles are in degrees from the constants at the end and become
 * radians only for the marker.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Default brush to paint arc foreground.
 */
private val defaultForegroundArchBrush = Brush.linearGradient(
    listOf(
        Color(0xFFFFF71A),
        Color(0xFF10C45D),
    ),
    start = Offset(x = -1 * ANGLE_OFFSET, y = 0f),
    end = Offset.Infinite
)

/**
 * Default brush to paint arc background.
 */
private val defaultBackgroundArchBrush: Brush = SolidColor(Color(0xFFEDECF2))

/**
 * Callers may replace the ring brushes and marker colors; text is the caption shown under the
 * number.
 */
@Composable
fun ArcProgressBar(
    modifier: Modifier = Modifier,
    text: String,
    progress: Int,
    foregroundArchBrush: Brush = defaultForegroundArchBrush,
    backgroundArchBrush: Brush = defaultBackgroundArchBrush,
    dotStrokeColor: Color = Color(0xFF269957),
    dotFillColor: Color = Color(0xFFEDECF2)
) {

    // Out-of-range input is clamped, so 150 renders as 100 and -5 as 0.
    val progressCoerced: Int = progress.coerceIn(0..100)

    val progressRatio: Float = progressCoerced / 100f

    Box(
        modifier = modifier.size(180.dp, 98.dp),
        contentAlignment = Alignment.Center
    ) {

        // Builds text such as 75/100, with the number in the large title style.
        val progressText = buildAnnotatedString {
            pushStyle(WMTheme.typography.dsTypeMobileTitleXLarge.toSpanStyle())
            append(progressCoerced.toString())

            // Popping the title style keeps it off the smaller, neutral-colored /100 suffix.
            pop()
            pushStyle(WMTheme.typography.dsTypeMobileBodyRegularXSmall.toSpanStyle())
            pushStyle(SpanStyle(color = WMTheme.colors.dsColorsNeutralLowMedium))
            append("/100")
        }

        Column(
            modifier = Modifier.padding(
                top = WMTheme.dimens.dsSpacingMicro,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            WMText(
                text = progressText,
                style = WMTheme.typography.dsTypeMobileTitleXLarge,
            )

            WMText(
                text = text,
                style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                color = WMTheme.colors.dsColorsNeutralLowMedium
            )
        }

        // The default 180×98dp box minus 8dp padding leaves a 164×82 canvas, with width twice the
        // height, which the marker math relies on.
        Canvas(modifier = Modifier
            .matchParentSize()
            .padding(8.dp)) {
            val componentSize = size / 1f

            //arc shape
            val arcSize = Size(
                width = componentSize.width,
                height = componentSize.height.times(2)
            )
            val strokeSize = 8.dp
            // Round caps give the arc ends rounded tips; both arcs share this stroke.
            val style = Stroke(width = strokeSize.toPx(), cap = StrokeCap.Round)

            // Arc background
            drawArc(
                brush = backgroundArchBrush,
                startAngle = ANGLE_OFFSET,
                sweepAngle = ANGLE_OFFSET,
                useCenter = false,
                size = arcSize,
                style = style
            )

            // Arc foreground
            val angleProgress = ANGLE_OFFSET * progressRatio

            // Starts at 180°, the left end, and sweeps clockwise, so a score of 75 covers 135° and
            // stops past the top.
            drawArc(
                brush = foregroundArchBrush,
                startAngle = ANGLE_OFFSET,
                sweepAngle = angleProgress,
                useCenter = false,
                size = arcSize,
                style = style
            )

            //Arc pointer
            val pointerSize = 13.dp
            // PI / ARC_COMPENSATION converts degrees to radians; the x offset is
            // height·cos(angle−180°), giving −82 at 0, 0 at 50 and +82 at 100 on an 82-high
            // canvas.
            val pointRadius = size.height * cos(((angleProgress - ANGLE_OFFSET) * (PI / ARC_COMPENSATION)).toFloat())
            // The y offset is height·sin(−angle), which is 0 at both ends and −82 at 50, so the
            // marker reaches the top at the midpoint.
            val pointZ = size.height * sin(((-ANGLE_OFFSET) * progressRatio * (PI / ARC_COMPENSATION)).toFloat())

            // Doubling y moves the origin to the bottom center, the center of the double-height
            // arc rectangle.
            val centerWithCompensation = center.copy(y = center.y.times(2))
            val point = centerWithCompensation.plus(Offset(x = pointRadius, y = pointZ))

            // Outer ring of 13dp diameter with a 4dp stroke, drawn first.
            drawCircle(
                color = dotStrokeColor,
                radius = pointerSize.toPx().div(2),
                center = point,
                style = Stroke(width = 4.dp.toPx())
            )
            // Filled disc of radius 4dp, half the arc stroke, painted over the ring's center.
            drawCircle(
                color = dotFillColor,
                radius = strokeSize.toPx().div(2),
                center = point,
                style = Fill
            )
        }
    }

}

/**
 * Used both as the arcs' start angle and as the full 180° sweep of the half-ring.
 */
private const val ANGLE_OFFSET = 180f
/**
 * Divisor in PI / ARC_COMPENSATION, which turns degrees into radians for the marker.
 */
private const val ARC_COMPENSATION = 180
