/*
 * Draws a horizontal bar split into equal segments, one per step, where each segment up to and
 * including currentStep fills with the active color. Each segment is a rounded track in the
 * inactive color holding an inner bar whose width fraction animates over 300 ms between 0 and 1
 * when currentStep moves past it. The row's background and side padding come from the theme;
 * segment colors, gap, height and corner radius default to theme values.
 */
package br.com.brabeza.cockpit.payment.view.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens

@Composable
fun PaymentStepsIndicator(
    modifier: Modifier,
    steps: Int,
    currentStep: Int,
    activeColor: Color = LocalWMColors.current.dsColorsBrandPrimaryMedium,
    inactiveColor: Color = LocalWMColors.current.dsColorsNeutralHighMedium,
    spacing: Dp = LocalWMDimens.current.dsSpacingNano,
    height: Dp = LocalWMDimens.current.dsSpacingQuark,
    borderRadius: Dp = LocalWMDimens.current.dsSpacingNano,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalWMColors.current.dsColorsNeutralHighLighter)
            .padding(horizontal = LocalWMDimens.current.dsSpacingQuark),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Zero or negative steps produce no segments, leaving only the padded background row.
        for (index in 0 until steps) {
            // Each segment keeps its own animation state because the call sits inside the loop;
            // with steps = 3 and currentStep = 1, indexes 0 and 1 target 1f and index 2 targets
            // 0f.
            val fillProgress by animateFloatAsState(
                targetValue = if (index <= currentStep) 1f else 0f,
                animationSpec = tween(durationMillis = 300),
                label = "StepAnimation",
            )

            // Barra base com preenchimento animado
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(height)
                    .clip(RoundedCornerShape(borderRadius))
                    .background(inactiveColor),
            ) {
                // The inner bar's width is the animated fraction of the track, so at 0.5 it covers
                // half the segment; the clip on the parent also rounds its ends.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(fillProgress)
                        .background(
                            if (index <= currentStep) activeColor else inactiveColor,
                        ),
                )
            }
        }
    }
}
