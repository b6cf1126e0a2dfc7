/*
 * Draws the leads list's floating scroll button, whose arrow icon depends on the scroll direction
 * and which carries a count badge when there are messages. CellScrollButton wraps BadgedFAB in a
 * visibility animation and turns a null direction into true before passing it on. BadgedFAB stacks
 * the button and the badge in one Box, so the badge overlaps the button's top-end corner.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import br.com.brabeza.cockpit.core.ui.animations.FloatingActionButtonAnimation
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R

@Composable
fun BadgedFAB(messageCount: Int, onClickFloatingAction: () -> Unit, isScrollToTop: Boolean) {
    val dimens = LocalWMDimens.current
    val colors = LocalWMColors.current
    // The Box wraps its content toward the bottom end, and each child sets its own alignment, so
    // the button and the badge share one corner area.
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.BottomEnd)
            .padding(start = dimens.dsSpacing4xSmall, bottom = dimens.dsSpacing4xSmall),
        contentAlignment = Alignment.TopStart,
    ) {
        // The onClick lambda only forwards to the caller's callback, and the test tag stays the
        // same in both directions.
        FloatingActionButton(
            onClick = { onClickFloatingAction() },
            modifier =
                Modifier.align(Alignment.BottomEnd)
                    .size(dimens.dsSpacingXSmall).testTag("btnListLeadsScrollToBottom"),
            backgroundColor = colors.dsColorsNeutralLowDark,
        ) {
            // When isScrollToTop is true, ic_arrow_white_1 is drawn; when it is false,
            // ic_arrow_white_2 is drawn instead.
            val icIndicateScroll =
                if (isScrollToTop) {
                    painterResource(id = R.drawable.ic_arrow_white_1)
                } else {
                    painterResource(id = R.drawable.ic_arrow_white_2)
                }
            Icon(
                painter = icIndicateScroll,
                contentDescription = null,
                tint = colors.dsColorsNeutralLowLight,
            )
        }
        // The badge appears only for a positive count, so zero or a negative count shows the
        // button alone; a count of 3 shows "3".
        if (messageCount > 0) {
            // The BadgedBox has empty content, so only its badge slot draws anything: a circle
            // sized dsSpacing4xSmall with the count centred in it.
            BadgedBox(
                modifier = Modifier.align(Alignment.TopEnd),
                badge = {
                    Text(
                        text = "$messageCount",
                        modifier =
                            Modifier
                                .size(dimens.dsSpacing4xSmall)
                                .background(
                                    color = colors.dsColorsBrandPrimaryMedium,
                                    shape = CircleShape,
                                )
                                .wrapContentSize(),
                        color = colors.dsColorsNeutralHighLight,
                        textAlign = TextAlign.Center,
                        style = LocalWMTypography.current.androidCaptionRegularXxSmall,
                    )
                },
            ) {
            }
        }
    }
}

/**
 * A caller passing null for isScrollToTop gets the same result as passing true.
 */
@Composable
fun CellScrollButton(
    isScrollToTop: Boolean? = true,
    visible: Boolean,
    onClickFloatingAction: () -> Unit,
    messageCount: Int,
) {
    // When visible is false, the animation hides the whole button, including its badge.
    FloatingActionButtonAnimation(isVisible = visible) {
        BadgedFAB(messageCount, onClickFloatingAction, isScrollToTop = isScrollToTop ?: true)
    }
}
