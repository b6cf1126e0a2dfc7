/*
 * Realigns a dragged image by animating its X and Y pan offsets back inside limits that are pulled
 * inward by maximumOverScroll. For each axis, the MutableFloatState value picks a target: the
 * nearer bound, or the value itself. A separate coroutine then animates the matching Animatable to
 * that target over 500 ms and copies each frame back into the state. Both axes run at the same
 * time in the receiver scope, so the offsets keep changing after the function returns.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/*
    Esta função realinha a imagem na posição correta, animando os deslocamentos
    para manter ela dentro do container
 */
internal fun CoroutineScope.animationOffSet(
    dragLimitLeft: Float,
    maximumOverScroll: Float,
    dragLimitRight: Float,
    dragLimitTop: Float,
    dragLimitBottom: Float,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    offsetXAnimatable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
    offsetYAnimatable: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>,
) {
    // Example: dragLimitLeft 200 and maximumOverScroll 50 give leftBound -150, so an offset of
    // -180 animates to -150.
    val leftBound = -dragLimitLeft + maximumOverScroll
    val rightBound = dragLimitRight - maximumOverScroll

    // The 0.1 margin snaps an offset lying just inside a bound, such as -149.95, onto it exactly.
    // An in-range value is kept, so its animation only closes any gap between the Animatable and
    // the state.
    val targetOffsetX = when {
        offsetX.floatValue < leftBound + 0.1f -> {
            // Agora usamos animateTo para rolar até o leftBound
            leftBound
        }

        offsetX.floatValue > rightBound - 0.1f -> {
            // Agora usamos animateTo para rolar até o rightBound
            rightBound
        }

        else -> {
            // Se a imagem estiver dentro dos limites, mantém o deslocamento atual
            offsetX.floatValue
        }
    }

    val topBound = -dragLimitTop + maximumOverScroll
    val bottomBound = dragLimitBottom - maximumOverScroll
    val targetOffsetY = when {
        offsetY.floatValue < topBound + 0.1f -> {
            // Agora usamos animateTo para rolar até o topBound
            topBound
        }

        offsetY.floatValue > bottomBound - 0.1f -> {
            // Agora usamos animateTo para rolar até o bottomBound
            bottomBound
        }

        else -> {
            // Se a imagem estiver dentro dos limites, mantém o deslocamento atual
            offsetY.floatValue
        }
    }
    launch {
        offsetXAnimatable.element.animateTo(
            targetValue = targetOffsetX,
            animationSpec = tween(500)
        ) { offsetX.floatValue = offsetXAnimatable.element.value }
    }
    launch {
        offsetYAnimatable.element.animateTo(
            targetValue = targetOffsetY,
            animationSpec = tween(500)
        ) { offsetY.floatValue = offsetYAnimatable.element.value }

    }
}
