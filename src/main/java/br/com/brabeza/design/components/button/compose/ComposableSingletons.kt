/*
 * Holds ready-made composable lambdas that render WMButtonCompose in the primary style for each of
 * the three button types, each with the label "Teste", a no-op click handler and Material's
 * default content padding. Each type has a content lambda and a preview lambda that places that
 * content inside a Surface with white content color. Keeping the lambdas as object properties
 * creates each one once and returns the same instance on every access.
 */
package br.com.brabeza.design.components.button.compose

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE

internal object ComposableSingletons {
    internal object WMButtonComposeKt {
        /**
         * The arguments after the label (null, null, false) are the same in all three content
         * lambdas; only the type differs.
         */
        val containedPrimaryContent: @Composable () -> Unit = @Composable {
            WMButtonCompose(
                Modifier,
                WMButton.Type.TYPE_CONTAINED,
                WMButton.Style.STYLE_PRIMARY,
                "Teste", null, null, false,
                ButtonDefaults.ContentPadding, onClick = { }
            )
        }

        /**
         * The content lambda is looked up when this preview is invoked, not when the preview
         * lambda is created.
         */
        val containedPrimaryPreview: @Composable () -> Unit = @Composable {
            Surface(
                contentColor = WM_COLOR_WHITE,
                content = ComposableSingletons.WMButtonComposeKt.containedPrimaryContent
            )
        }

        /**
         * Identical to the contained content except for TYPE_OUTLINED.
         */
        val outlinedPrimaryContent: @Composable () -> Unit = @Composable {
            WMButtonCompose(
                Modifier,
                WMButton.Type.TYPE_OUTLINED,
                WMButton.Style.STYLE_PRIMARY,
                "Teste", null, null, false,
                ButtonDefaults.ContentPadding, onClick = { }
            )
        }

        val outlinedPrimaryPreview: @Composable () -> Unit = @Composable {
            Surface(
                contentColor = WM_COLOR_WHITE,
                content = ComposableSingletons.WMButtonComposeKt.outlinedPrimaryContent
            )
        }

        /**
         * Identical to the contained content except for TYPE_TEXT.
         */
        val textPrimaryContent: @Composable () -> Unit = @Composable {
            WMButtonCompose(
                Modifier,
                WMButton.Type.TYPE_TEXT,
                WMButton.Style.STYLE_PRIMARY,
                "Teste", null, null, false,
                ButtonDefaults.ContentPadding, onClick = { }
            )
        }

        val textPrimaryPreview: @Composable () -> Unit = @Composable {
            Surface(
                contentColor = WM_COLOR_WHITE,
                content = ComposableSingletons.WMButtonComposeKt.textPrimaryContent
            )
        }
    }
}
