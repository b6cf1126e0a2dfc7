/*
 * Draws the gallery's empty state: an illustration, a small gap and a centered message, stacked
 * and centered inside a full-width column. Sizes, colors and text style come from the theme
 * composition locals when the lambda runs.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.compose.extensions.getMicro

/**
 * The column's height follows from its width through the 16:9 aspect ratio. For example, at 360 dp
 * wide it is 202.5 dp tall, and the content is centered in that box.
 */
object WMGalleryWithThumbnailsLambdas {

    // Placeholder shown while the gallery has no photos
    val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration has a null content description, so accessibility services skip it
            // and read only the message.
            Image(
                painter = painterResource(2131231392),
                contentDescription = null
            )
            // The micro size applies to both dimensions, but in a column only its height adds
            // space between the image and the text.
            Spacer(
                modifier = Modifier
                    .size(LocalWMDimens.current.getMicro())
            )
            // The literal newline always splits the message into two lines, and each line is
            // centered.
            WMText(
                "Você ainda não adicionou \n fotos deste veículo",
                style = LocalWMTypography.current.androidBodyRegularSmall,
                color = LocalWMColors.current.neutralLowLight,
                textAlign = TextAlign.Center
            )
        }
    }
}
