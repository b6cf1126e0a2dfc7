/*
 * Builds a pill-shaped selector for switching between video and photo capture.
 * MediaCaptureSelector draws the dark rounded row and, only for the EXTERIOR capture type, fills
 * it through CaptureCardsExterior, which emits one MediaCaptureModeCard per mode. No selection
 * state is kept here: the caller passes modeSelected and receives the tapped mode through
 * onChangeSelection, then recomposes with the new value. MediaCaptureInfoCard is a standalone gray
 * hint card with an icon and a caption.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.util.MediaCaptureMode
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WM_COLOR_GRAY_50
import br.com.brabeza.design.core.ui.theme.WM_COLOR_RED_600
import br.com.brabeza.design.core.ui.theme.WM_COLOR_WHITE
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Emits its two cards straight into the caller's layout with no container of its own. Inside
 * MediaCaptureSelector they therefore sit side by side, spaced by MARGIN_NORMAL, in the order
 * video then photo.
 */
@Composable
fun CaptureCardsExterior(
    modeSelected: MediaCaptureMode,
    onChangeSelection: (MediaCaptureMode) -> Unit = { }
) {
    MediaCaptureModeCard(
        text = R.string.v360_video,
        icon = R.drawable.ic_video_cam,
        iconDescription = stringResource(R.string.v360_video),
        isSelected = modeSelected == MediaCaptureMode.VIDEO,
        onClick = remember(onChangeSelection) {
            { onChangeSelection(MediaCaptureMode.VIDEO) }
        },
    )

    MediaCaptureModeCard(
        text = R.string.v360_photo,
        icon = R.drawable.ic_photo,
        iconDescription = stringResource(R.string.v360_photo),
        isSelected = modeSelected == MediaCaptureMode.PHOTO,
        onClick = remember(onChangeSelection) {
            { onChangeSelection(MediaCaptureMode.PHOTO) }
        }
    )
}

@Composable
fun MediaCaptureInfoCard() {
    // A padded, flat gray card with the info row.
    Card(
        modifier = Modifier.padding(top = Dimens.MARGIN_INTERMEDIATE_SMALL),
        backgroundColor = WM_COLOR_GRAY_50,
        elevation = 0.dp
    ) {
        // The info icon passes null as its content description, so it is decorative. It is 16dp
        // square and tinted with the same neutral color as the caption beside it.
        Row(modifier = Modifier.padding(all = Dimens.MARGIN_EXTRA_SMALL), verticalAlignment = Alignment.CenterVertically, content = {
            Icon(painterResource(id = R.drawable.ic_info), null, modifier = Modifier.width(width = 16.dp).height(height = 16.dp), tint = LocalWMColors.current.neutralLowMedium)
            Spacer(modifier = Modifier.size(size = Dimens.MARGIN_INTERMEDIATE_SMALL))
            WMText(text = stringResource(id = R.string.v360_select_photo_or_video_media_info), style = LocalWMTypography.current.androidCaptionRegularXxSmall, color = LocalWMColors.current.neutralLowMedium)
        })
    }
}

/**
 * Draws a 56dp tile with a red icon above its label. When isSelected is true, the tile's only
 * visual change is a white background.
 */
@Composable
fun MediaCaptureModeCard(
    @StringRes text: Int,
    @DrawableRes icon: Int,
    iconDescription: String? = null,
    isSelected: Boolean,
    onClick: () -> Unit = { },
) {
    // The interaction source is remembered so the clickable keeps the same instance across
    // recompositions. Because indication is null, tapping draws no ripple or press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .width(56.dp)
            .height(56.dp)
            .background(
                color = if (isSelected) WM_COLOR_WHITE else Color.Transparent,
                shape = RoundedCornerShape(72.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = iconDescription ?: stringResource(text).lowercase(),
            tint = WM_COLOR_RED_600
        )

        WMText(
            text = stringResource(text),
            style = LocalWMTypography.current.androidBodyRegularXSmall
        )

    }
}

@Composable
fun MediaCaptureSelector(
    captureType: CaptureType,
    modeSelected: MediaCaptureMode,
    onChangeSelection: (MediaCaptureMode) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .background(
                color = LocalWMColors.current.neutralHighDark,
                shape = RoundedCornerShape(72.dp)
            )
            .padding(Dimens.MARGIN_INTERMEDIATE_SMALL),
        horizontalArrangement = Arrangement.spacedBy(Dimens.MARGIN_NORMAL),
        verticalAlignment = Alignment.Top
    ) {
        // Only EXTERIOR adds cards. Any other capture type leaves the row empty, which still shows
        // as a dark padded pill.
        when (captureType) {
            CaptureType.EXTERIOR -> {
                CaptureCardsExterior(modeSelected, onChangeSelection)
            }
            else -> {
            }
        }
    }
}
