/*
 * Shows a modal bottom sheet that opens fully expanded, congratulates the user, draws a read-only
 * row of star icons from the shared star list and offers two actions. The contained button calls
 * onLaterClick. The outlined button passes the composition's Context to onSendStore. Any dismissal
 * goes to onDismiss. Nothing here changes the star list; the sheet only redraws whatever the
 * shared State holds.
 */
package br.com.brabeza.cockpit.core.reviewapp.view

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewAppSendStoreBottomSheet(
    starsState: State<List<Boolean>>,
    onSendStore: (Context) -> Unit,
    onLaterClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // This is read during composition because LocalContext.current can only be read in composable
    // code, not inside the plain onClick lambda below that hands it to onSendStore.
    val context = LocalContext.current
    // With skipPartiallyExpanded set, the sheet goes straight to its expanded state instead of
    // stopping half open.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val title = BottomSheetTitle(
        title = stringResource(id = R.string.bs_review_title_congrats)
    )
    val mainButton = BottomSheetButton.contained(
        label = stringResource(id = R.string.bs_review_bt_text_after),
        id = "btnLater",
        onClick = onLaterClick
    )
    val secondaryButton = BottomSheetButton.outlined(
        label = stringResource(id = R.string.bs_review_bt_text_send_store),
        id = "btnSure",
        onClick = { onSendStore(context) }
    )
    // WMBottomSheet receives the title and both buttons. The trailing lambda supplies the body:
    // the star row, then the explanatory text.
    WMBottomSheet(
        sheetState = sheetState,
        title = title,
        mainButton = mainButton,
        secondaryButton = secondaryButton,
        onDismiss = onDismiss
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .width(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // One icon is drawn per list entry, so the star count follows the list length. For
            // example, [true, true, true, false, false] shows three filled stars and then two
            // outlined ones. Reading starsState.value here makes the row recompose whenever the
            // list is replaced.
            for (i in 0 until starsState.value.size) {
                Icon(
                    modifier = Modifier
                        .testTag("btnRating$i")
                        .padding(LocalWMDimens.current.dsSpacing4xSmall),
                    painter = painterResource(
                        id = if (starsState.value[i])
                            R.drawable.ic_star_1_fill
                        else
                            R.drawable.ic_star_1
                    ),
                    contentDescription = null,
                    tint = LocalWMColors.current.dsColorsBrandPrimaryMedium
                )
            }
        }
        WMText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalWMDimens.current.dsSpacing4xSmall),
            text = stringResource(id = R.string.bs_review_text_send_store),
            style = LocalWMTypography.current.androidBodyRegularSmall,
            color = LocalWMColors.current.dsColorsNeutralLowDark,
            textAlign = TextAlign.Start
        )
    }
}
