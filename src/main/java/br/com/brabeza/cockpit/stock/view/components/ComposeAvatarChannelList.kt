/*
 * Draws a horizontal strip of round channel avatars for a vehicle, each with an optional status
 * dot. ComposeAvatarChannelList trims the incoming list, lays the avatars out in a LazyRow so they
 * overlap, and appends a more-channels icon. ChannelComponent renders one avatar by loading its
 * icon with Coil and falling back to the first letter of the description. Each avatar keeps its
 * own remembered loading and error flags, which the AsyncImage callbacks set.
 */
package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleInterface
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.stock.data.StatusChannels
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import coil.compose.AsyncImage


import java.util.ArrayList

@Composable
fun ChannelComponent(channel: ChannelsVehicleInterface, showIndicatorColor: Boolean = true) = Box(contentAlignment = Alignment.TopStart) {
    // Only the AsyncImage callbacks below change these flags. showPlaceholder follows the current
    // load, while showError is set on failure and is not cleared here.
    val showPlaceholder = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }

    // The icon is clipped to a 24dp circle with a 1dp ring in the same neutral color as its
    // background. The same local drawable serves as both the placeholder and the error image.
    AsyncImage(
        model = channel.iconUrl,
        contentDescription = channel.description,
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(
                color = WMTheme.colors.dsColorsNeutralHighLight,
                shape = RectangleShape
            )
            .border(
                width = 1.dp,
                color = WMTheme.colors.dsColorsNeutralHighLight,
                shape = CircleShape
            ),
        placeholder = painterResource(id = R.drawable.ic_avatar_semfoto),
        error = painterResource(id = R.drawable.ic_avatar_semfoto),
        onLoading = {
            showPlaceholder.value = true
        },
        onSuccess = {
            showPlaceholder.value = false
        },
        onError = {
            showPlaceholder.value = false
            showError.value = true
        }
    )

    // Shows the first letter of the description while the icon loads or when it fails
    if (showPlaceholder.value || showError.value) {
        WMText(
            channel.description?.firstOrNull()?.toString().orEmpty(),
            WMTheme.typography.androidBodySemiboldMedium,
            color = WMTheme.colors.dsColorsNeutralHighLight
        )
    }

    // The dot is drawn only when the caller asks for it and getStatus returns an entry; a null
    // result means no badge. It sits in the top-start corner of the Box at dsSpacingNano size, so
    // it overlaps the avatar's edge.
    if (showIndicatorColor) {
        StatusChannels.getStatus(channel.status?.id)?.let { status ->
            Badge(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(WMTheme.dimens.dsSpacingNano)
                    .clip(CircleShape)
                    .border(
                        width = 1.dp,
                        color = WMTheme.colors.dsColorsNeutralHighLight,
                        shape = CircleShape
                    ),
                containerColor = colorResource(status.indicatorColor),
            )
        }
    }
}

@Composable
fun ComposeAvatarChannelList(list: ArrayList<ChannelsVehicleModel>) {
    // Remembered so the scroll position survives recomposition.
    val lazyListState = rememberLazyListState()

    // At most three channels are shown
    val localList = list.take(if (list.size <= 3) list.size else 3)

    // The negative dsSpacingNano spacing makes each avatar overlap the previous one by that
    // amount.
    LazyRow(
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(-LocalWMDimens.current.dsSpacingNano),
    ) {
        itemsIndexed(localList) { _, channel ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ChannelComponent(channel)
            }
        }

        // The check runs on the trimmed list, so any input of three or more channels ends with the
        // icon. Five channels show three avatars and then the icon, while two channels show just
        // the two avatars.
        if (localList.size >= 3) {
            item { LastItemChannels() }
        }
    }
}

@Composable
fun LastItemChannels() = Box(contentAlignment = Alignment.TopStart) {
    // Sized at 24dp to line up with the avatars. With a null content description, accessibility
    // services treat it as decorative.
    Image(
        painter = painterResource(id = R.drawable.ic_more_channels),
        modifier = Modifier.size(24.dp),
        contentDescription = null
    )
}
