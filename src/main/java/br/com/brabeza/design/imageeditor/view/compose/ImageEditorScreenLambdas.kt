/*
 * Supplies three fixed composable bodies for the image editor screen: a centered title, the
 * icon-and-label content for rotating a photo, and the label content for saving an edit. Each body
 * reads colors, typography and dimensions from the LocalWMColors, LocalWMTypography and
 * LocalWMDimens composition locals when it runs, so it must be invoked inside a composition that
 * provides them. The two RowScope bodies can only be passed where a Row-scoped content slot is
 * expected.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.compose.extensions.getQuark
import br.com.brabeza.design.core.ui.theme.compose.extensions.getNano
import br.com.brabeza.webmotorsrevendedor.production.R

import androidx.compose.ui.res.stringResource

/**
 * Because these are properties of an object, each lambda is created once and the same instance is
 * reused by every composition that passes it.
 */
object ImageEditorScreenLambdas {

    /**
     * The string is resolved through the current composer, so this has to be called during
     * composition. The title-medium style, neutral high-light color and centered alignment stay
     * fixed.
     */
    val lambda_1: @Composable () -> Unit = {
        WMText(
            stringResource(R.string.adjust),
            LocalWMTypography.current.androidTitleMedium,
            color = LocalWMColors.current.neutralHighLight,
            textAlign = TextAlign.Center
        )
    }

    /**
     * The receiving row lays the icon and the label side by side. The label's start padding of the
     * quark dimension is the only gap between them. The icon is fixed at 24 dp and has a null
     * content description, so accessibility services read only the label.
     */
    val lambda_2: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_gallery_rotate_photo),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalWMColors.current.brandPrimaryMedium
        )
        WMText(
            text = stringResource(R.string.btn_rotate_photo),
            style = LocalWMTypography.current.androidBodyBoldMedium,
            color = LocalWMColors.current.neutralHighLight,
            modifier = Modifier.padding(start = LocalWMDimens.current.getQuark())
        )
    }

    /**
     * The fixed 64 dp height sets the label's height whatever the font size, with nano padding on
     * both horizontal sides.
     */
    val lambda_3: @Composable RowScope.() -> Unit = {
        WMText(
            text = stringResource(R.string.btn_save_edit_photo),
            style = LocalWMTypography.current.androidBodyBoldMedium,
            color = LocalWMColors.current.neutralHighLight,
            modifier = Modifier
                .padding(horizontal = LocalWMDimens.current.getNano())
                .height(64.dp),
        )
    }
}
