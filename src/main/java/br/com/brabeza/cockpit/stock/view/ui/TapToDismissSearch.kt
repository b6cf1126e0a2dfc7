/*
 * Pointer-input extension that closes search on any tap while its coroutine runs.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Um toque fecha o modo de pesquisa e remove o foco.
 */
internal suspend fun PointerInputScope.detectTapToDismissSearch(
    focusManager: FocusManager,
    isSearchActive: MutableState<Boolean>,
) {
    // detectTapGestures keeps suspending until its coroutine is cancelled, so nothing placed after
    // this call would run.
    detectTapGestures(
        onTap = {
            focusManager.clearFocus()
            isSearchActive.value = false
        }
    )
}
