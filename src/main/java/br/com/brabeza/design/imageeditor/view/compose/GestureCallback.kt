/*
 * Turns a transform-gesture callback of centroid, pan, zoom and rotation into a call to
 * calculateGesture. It hands over the shared scale, offset, size and limit holders, so the result
 * lands in the same state that the box handler and the graphics layer read.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

internal class GestureCallback(
    private val minimumAllowedScale: Ref.FloatRef,
    private val maximumAllowedScale: Float,
    private val maximumOverScroll: Float,
    private val offsetXAnimaTable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    private val offsetYAnimaTable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    private val scale: MutableFloatState,
    private val imageSize: MutableState<IntSize>,
    private val boxWidth: MutableIntState,
    private val boxHeight: MutableIntState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float
    ) {
        // The pan and zoom values come from the gesture. minimumAllowedScale is passed as the Ref
        // itself, so a fit scale updated by the box size handler applies to the next gesture
        // without rebuilding this object.
        calculateGesture(
            minimumAllowedScale = minimumAllowedScale,
            maximumAllowedScale = maximumAllowedScale,
            maximumOverScroll = maximumOverScroll,
            offsetXAnimaTable = offsetXAnimaTable,
            offsetYAnimaTable = offsetYAnimaTable,
            scale = scale,
            imageSize = imageSize,
            boxWidth = boxWidth,
            boxHeight = boxHeight,
            offsetX = offsetX,
            offsetY = offsetY,
            zoom = zoom,
            pan = pan,
        )
    }
}
