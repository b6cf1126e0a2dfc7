/*
 * Holds composable lambdas as shared singleton fields: an empty one, the 360 options list inside a
 * hidden modal sheet, and a Surface wrapping that list.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

/**
 * The opt-in is required because Material's modal sheet state APIs are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
object ComposableSingletonsBottomSheetComposeListKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {}

    // Preview content: the 360 options list inside a hidden modal sheet
    @JvmField
    val lambda2: @Composable () -> Unit = {
        SelectionBottomSheetList(
            BottomSheetComposeList.preview360List,
            rememberCoroutineScope(),
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmStateChange = { true }),
            null
        )
    }

    /**
     * Wraps the preview list in a Surface, which draws the theme's surface background behind it.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Surface(content = lambda2)
    }
}
