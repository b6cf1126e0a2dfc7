/*
 * Builds a reusable top app bar: a Surface casts a 3dp shadow around a centered Material3 app bar
 * with black semibold title text, an optional back arrow and a caller-supplied action slot. The
 * two previews render it inside WMTheme, once without and once with a back handler, to show both
 * navigation states.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.WMTheme

/**
 * The opt-in is needed because CenterAlignedTopAppBar and TopAppBarDefaults are marked
 * experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    onBackPress: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = { },
) {
    Surface(shadowElevation = 3.dp) {
        // The container color is read from the Material (not Material3) theme's colors through
        // APP_THEME_COLOR, so it depends on the theme wrapping this composable.
        val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = MaterialTheme.colors.APP_THEME_COLOR
        )
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    fontSize = Dimens.FONT_SIZE_NORMAL,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.Black
                )
            },
            navigationIcon = {
                // The back button is only shown when a back handler is given
                if (onBackPress != null) {
                    // The IconButton draws a back arrow inside its tap target.
                    IconButton(onClick = { onBackPress() }) {
                        // The "Voltar" content description is the label accessibility services
                        // announce for the arrow.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Voltar",
                            tint = Color.Black
                        )
                    }
                }
            },
            actions = actions,
            colors = colors
        )
    }
}

@Preview
@Composable
fun topBarPreview() {
    WMTheme {
        // Only the title is passed here, so onBackPress stays null and no back arrow is drawn.
        TopBar(title = "Teste")
    }
}

@Preview
@Composable
fun topBarPreviewWithArrow() {
    WMTheme {
        // A no-op back handler is enough to make the arrow appear, and the empty actions lambda
        // leaves the action slot blank.
        TopBar(title = "Teste", onBackPress = { }, actions = {

        })
    }
}
