/*
 * Wraps animationOffSet as a no-argument callback. The maximum overscroll, coroutine scope, image
 * and box sizes, scale, offsets and both Animatable holders are bound when the object is
 * constructed. The gesture detector can therefore trigger it without knowing any of them.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class OffsetAnimationCallback(
    private val maximumOverScroll: Float,
    private val coroutineScope: CoroutineScope,
    private val imageSize: MutableState<IntSize>,
    private val scale: MutableFloatState,
    private val boxWidth: MutableIntState,
    private val boxHeight: MutableIntState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val offsetXAnimaTable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    private val offsetYAnimaTable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
) : () -> Unit {
    override fun invoke() {
        // maximumOverScroll is passed as overScrollValue. The holders and states are the same ones
        // given to GestureCallback, so both callbacks act on one scale and offset state.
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
