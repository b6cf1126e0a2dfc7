package br.com.brabeza.design.components.bottomsheet.compose

import android.view.ViewGroup

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

import kotlin.jvm.internal.Lambda

internal class BottomSheetComposeListShowLambda(
    private val viewGroup: ViewGroup,
    private val thisApply: ComposeView,
    private val closeClickingOutside: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Composition is skipped only when the changed bits mark the inputs as unchanged (value 2
        // after masking with 0xb) and the composer allows skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // The list sheet has no content to compose here, so composing it always fails
            throw NullPointerException()
        }
        // When skipping, the group is closed without composing anything.
        composer.skipToGroupEnd()
    }
}
