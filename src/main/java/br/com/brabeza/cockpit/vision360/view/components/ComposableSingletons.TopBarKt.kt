/*
 * Holds shared composables for the top bar: an empty RowScope slot, a gray back-arrow icon, and
 * two TopBar samples with one title, one using TopBar's defaults and one with a no-op back action.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$TopBarKt` {

    // Empty slot content
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {}

    /**
     * "GoBack" is the icon's accessibility description, and the fixed gray tint does not follow
     * theme colors.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "GoBack", tint = Color.Gray)
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = {
        TopBar(title = "Processando 360 Video")
    }

    /**
     * Passes an empty back action, so pressing back does nothing.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        TopBar(title = "Processando 360 Video", onBackPress = {})
    }
}
