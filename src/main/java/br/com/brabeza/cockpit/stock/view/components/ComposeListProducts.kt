/*
 * Draws a horizontal row of product icons, each with an optional small colored status dot in its
 * corner. ComposeListProducts passes every list entry, in order, to ProductComponent.
 * ProductComponent draws nothing when the item, its type or the type's icon resource is null.
 * Otherwise it stacks a circular Badge over the icon, with a color chosen from the item's media
 * status id.
 */
package br.com.brabeza.cockpit.stock.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.stock.view.ui.models.StockProductUIModel
import br.com.brabeza.cockpit.vehiclemanager.models.VehicleMediaStatus
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun ComposeListProducts(list: ArrayList<StockProductUIModel>) {
    val state = rememberLazyListState()
    val dimens = LocalWMDimens.current

    LazyRow(
        state = state,
        horizontalArrangement = Arrangement.spacedBy(dimens.dsSpacingQuark)
    ) {
        // The index is ignored. Items keep list order and are spaced by dsSpacingQuark.
        itemsIndexed(list) { _, item ->
            ProductComponent(item)
        }
    }
}

@Composable
fun ProductComponent(item: StockProductUIModel?) {
    item?.type?.iconRes?.let { iconRes ->
        Box(contentAlignment = Alignment.TopStart) {
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null
            )

            // Processing, pending deactivation and pending update share the warning color, and
            // error uses the critical color. Any other id, or a null status, yields null. For
            // example, a status whose id equals ERROR.id gets the critical color.
            val statusColorRes = item?.status?.let { status ->
                when (status.id) {
                    VehicleMediaStatus.PROCESSING.id,
                    VehicleMediaStatus.PENDING_DEACTIVATION.id,
                    VehicleMediaStatus.PENDING_UPDATE.id -> R.color.support_warning_medium
                    VehicleMediaStatus.ERROR.id -> R.color.support_critical_medium
                    else -> null
                }
            }

            // A null color means no dot is drawn, leaving only the icon.
            if (statusColorRes != null) {
                // The dot sits over the icon's top-start corner, is sized by dsSpacingNano and is
                // ringed by a 1dp neutral border.
                Badge(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(LocalWMDimens.current.dsSpacingNano)
                        .clip(CircleShape)
                        .border(
                            1.dp, LocalWMColors.current.dsColorsNeutralHighLight, CircleShape
                        ),

                    containerColor = colorResource(id = statusColorRes)
                )
            }
        }
    }
}
