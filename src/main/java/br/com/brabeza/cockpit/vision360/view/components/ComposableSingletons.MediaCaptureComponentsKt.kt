/*
 * Provides one reusable composable that draws an info hint row: a small info icon, a gap, then a
 * caption from string resources. Icon and caption both read neutralLowMedium from LocalWMColors
 * during composition, so they follow the current theme.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

object `ComposableSingletons$MediaCaptureComponentsKt` {

    /**
     * The row is padded by MARGIN_EXTRA_SMALL on all sides and centers its children vertically,
     * keeping the 16 dp icon level with the caption. The icon's content description is null, so
     * accessibility services treat it as decorative and read only the text.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Row(modifier = Modifier.padding(all = Dimens.MARGIN_EXTRA_SMALL), verticalAlignment = Alignment.CenterVertically, content = {
            Icon(painterResource(id = R.drawable.ic_info), null, modifier = Modifier.width(width = 16.dp).height(height = 16.dp), tint = LocalWMColors.current.neutralLowMedium)
            Spacer(modifier = Modifier.size(size = Dimens.MARGIN_INTERMEDIATE_SMALL))
            WMText(text = stringResource(id = R.string.v360_select_photo_or_video_media_info), style = LocalWMTypography.current.androidCaptionRegularXxSmall, color = LocalWMColors.current.neutralLowMedium)
        })
    }
}
