/*
 * Stores the container box's new layout size and, only while isRendering is set, recomputes the
 * scale at which the image width fills the box. The minimum scale is held in a Ref.FloatRef, and
 * the scale and offsets are held in Compose state objects. All of these are shared with the
 * gesture callbacks, so changes made here are seen by later gestures. After the scale is reset,
 * calculateGesture and then animationOffSet run with the current offsets.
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
import kotlinx.coroutines.CoroutineScope

internal class BoxSizeChangeHandler(
    private val minimumAllowedScale: Ref.FloatRef,
    private val boxWidth: MutableIntState,
    private val boxHeight: MutableIntState,
    private val isRendering: MutableState<Boolean>,
    private val imageSize: MutableState<IntSize>,
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val maximumAllowedScale: Float,
    private val maximumOverScroll: Float,
    private val offsetXAnimaTable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    private val offsetYAnimaTable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    private val coroutineScope: CoroutineScope,
) : (IntSize) -> Unit {
    override fun invoke(newSize: IntSize) {
        boxWidth.intValue = newSize.width
        boxHeight.intValue = newSize.height
        // The flag is cleared first, so the recalculation runs once each time isRendering is set.
        // Later size changes only update the box dimensions. It assumes imageSize already holds a
        // nonzero width.
        if (isRendering.value) {
            isRendering.value = false
            // Scale at which the image width fills the box width
            val fitScale = boxWidth.intValue / imageSize.value.width.toFloat()
            // A scale resting at the old minimum is moved to the new fit scale, while a zoom the
            // user chose is kept. For example, a box 1080 wide and an image 540 wide give a
            // fitScale of 2.0. This check must run before the minimum is overwritten.
            if (scale.floatValue == minimumAllowedScale.element) {
                scale.floatValue = fitScale
            }
            minimumAllowedScale.element = fitScale
            // Calls calculateGesture with zoom 1 and the current offsets as the pan, so the
            // existing position is applied under the new scale and box size.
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
                zoom = 1F,
                pan = Offset(
                    x = offsetX.floatValue,
                    y = offsetY.floatValue,
                )
            )
            animationOffSet(
                overScrollValue = maximumOverScroll,
                coroutineScope = coroutineScope,
                imageSize = imageSize,
                scale = scale,
                boxWidth = boxWidth,
                boxHeight = boxHeight,
                offsetX = offsetX,
                offsetY = offsetY,
                offsetXAnimaTable = offsetXAnimaTable,
                offsetYAnimaTable = offsetYAnimaTable,
            )
        }
    }
}
