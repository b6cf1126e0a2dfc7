/*
 * Installs transform-gesture detection on a pointer input scope. A GestureCallback handles each
 * gesture update, and an OffsetAnimationCallback serves as the animation hook. Both are built from
 * the same state objects held by this class, so pan and zoom updates and the offset animation read
 * and write one scale and offset pair. The minimum scale and the animatables sit in Ref holders,
 * so other code, such as the box size handler, can change them without recreating these callbacks.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import br.com.brabeza.design.imageeditor.view.compose.extensions.detectTransformGestures
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class PointerGestureBlock(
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
    private val coroutineScope: CoroutineScope,
) {
    /**
     * New callback objects are created on each call. They keep no state of their own and only wrap
     * the shared holders, so calling this again continues from the current scale and offsets.
     */
    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTransformGestures(
            onGesture = GestureCallback(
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
            ),
            onAnimateGesture = OffsetAnimationCallback(
                maximumOverScroll = maximumOverScroll,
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
        )
    }
}
