/*
 * Renders a rating bottom sheet: a row of star buttons driven by a caller-supplied list of
 * booleans, plus either an intro text above the stars or a thank-you text and comment box below
 * them. Star state lives with the caller. A tap only reports its index through onClickStar, and
 * the icons change only once the caller passes a new starsState. The comment text is the one piece
 * of local state. It is held inside TextFieldComment and pushed out through updateComment on every
 * edit. Title, icon, buttons and dismissal are handed straight to WMBottomSheet.
 */
package br.com.brabeza.cockpit.core.reviewapp.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Stateless sheet body. isShowTextFieldComment picks which of the two text blocks is shown, and
 * starsState.size alone decides how many stars appear.
 */
@Composable
fun ReviewAppWMBottomSheet(
    starsState: List<Boolean>,
    primaryButton: BottomSheetButton?,
    onDismiss: (() -> Unit)?,
    secondaryButton: BottomSheetButton?,
    isShowTextFieldComment: Boolean,
    onClickStar: (position: Int) -> Unit = {},
    text: String = stringResource(id = R.string.bs_review_text),
    title: String,
    updateComment: (String) -> Unit = {},
    icon: BottomSheetIcon?,
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height
    // resting state.
    WMBottomSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        title = BottomSheetTitle(title = title),
        icon = icon,
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        onDismissRequest = onDismiss
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The intro text and the comment field are mutually exclusive, because the same flag
            // hides one and shows the other.
            if (isShowTextFieldComment.not()) {
                WMText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(IntrinsicSize.Min)
                        .padding(bottom = LocalWMDimens.current.dsSpacing4xSmall),
                    text = text,
                    textAlign = TextAlign.Start,
                    color = LocalWMColors.current.dsColorsNeutralLowDark,
                    textStyle = LocalWMTypography.current.androidBodyRegularSmall
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .width(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // One IconButton per list entry, so an empty list shows no stars. Each button's
                // test tag ends with its zero-based index, e.g. the third star is "btnRating2".
                // The click lambda is remembered per onClickStar and position, so it is rebuilt
                // only when one of those changes.
                repeat(times = starsState.size) { position ->
                    IconButton(
                        modifier = Modifier.testTag("btnRating$position"),
                        onClick = remember(onClickStar, position) {
                            { onClickStar(position) }
                        }
                    ) {
                        // true selects the filled drawable and false the outline. For example,
                        // [true, true, false, false, false] shows two filled stars followed by
                        // three empty ones.
                        val isStarFill = starsState[position]
                        Icon(
                            painter = painterResource(
                                id = if (isStarFill) {
                                    R.drawable.ic_star_1_fill
                                } else {
                                    R.drawable.ic_star_1
                                }
                            ),
                            contentDescription = null,
                            tint = LocalWMColors.current.dsColorsBrandPrimaryMedium
                        )
                    }
                }
            }

            if (isShowTextFieldComment) {
                TextFieldComment(
                    updateComment = updateComment
                )
            }
        }
    }
}

/**
 * Comment input with a 2000-character cap and a live counter underneath, formatted from the
 * current length and the cap.
 */
@Composable
fun TextFieldComment(
    updateComment: (String) -> Unit
) {
    // Keyed to nothing, so the text survives recomposition but resets to empty whenever this
    // composable leaves composition, e.g. when the flag goes false and back to true.
    val notificationValueState = remember {
        mutableStateOf("")
    }
    val maxCharacters = 2000

    Text(
        text = stringResource(id = R.string.bs_review_text_congrats),
        modifier = Modifier.padding(top = WMTheme.dimens.dsSpacing4xSmall),
        color = WMTheme.colors.dsColorsNeutralLowDark,
        style = WMTheme.typography.androidBodyRegularSmall
    )

    OutlinedTextField(
        value = notificationValueState.value,
        onValueChange = remember(updateComment) {
            {
                // An edit that would exceed the cap is dropped whole rather than truncated. A
                // paste that brings the text to 2001 characters leaves the field unchanged.
                if (it.length <= maxCharacters) {
                    notificationValueState.value = it
                }
                // Runs even after a rejected edit, so the caller can receive the same unchanged
                // text twice.
                updateComment(notificationValueState.value)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("fieldComment")
            .height(150.dp),
        label = {},
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = WMTheme.colors.dsColorsNeutralLowLight,
            unfocusedBorderColor = WMTheme.colors.dsColorsNeutralLowLight,
            focusedLabelColor = WMTheme.colors.dsColorsNeutralLowMedium,
            unfocusedLabelColor = WMTheme.colors.dsColorsNeutralLowMedium

        ),
        supportingText = {
            Text(text = stringResource(R.string.bs_review_text_field_caracters, notificationValueState.value.length, maxCharacters))
        },
        shape = RoundedCornerShape(size = 8.dp)
    )
}
