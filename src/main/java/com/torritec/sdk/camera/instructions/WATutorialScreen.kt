/*
 * Lays out a full-screen tutorial in which black strips along all four edges frame a pager of
 * tutorial pages, with a close icon button anchored to the bottom-end corner. A ConstraintLayout
 * holds six references: the strips pin to the parent edges, the pager stretches between the
 * strips' inner edges, and the button anchors to the parent. The button invokes onFinishClick,
 * while the pager receives onCloseClick, and the caller's page list goes straight to the pager.
 */
package com.torritec.sdk.camera.instructions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torritec.sdk.camera.R

/**
 * Default page list used when a caller omits pages, so the screen always has two pages to render.
 */
private val pagesForPreview = listOf(
    WATutorialPageType.StartFrom,
    WATutorialPageType.MoveContinuously
)

@Composable
fun WATutorialScreen(
    onFinishClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    pages: List<WATutorialPageType> = pagesForPreview,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        val (leftPadding,
            rightPadding,
            topPadding,
            bottomPadding,
            closeButton,
            pager,
        ) = createRefs()

        // The left and right strips are tutorial_margin wide and full height. Only their start or
        // end is linked, so each one hugs a single side.
        Spacer(
            modifier = Modifier
                .constrainAs(leftPadding) {
                    start.linkTo(parent.start)
                }
                .fillMaxHeight()
                .width(dimensionResource(R.dimen.tutorial_margin))
                .background(Color.Black, RectangleShape)
        )
        Spacer(
            modifier = Modifier
                .constrainAs(rightPadding) {
                    end.linkTo(parent.end)
                }
                .fillMaxHeight()
                .width(dimensionResource(R.dimen.tutorial_margin))
                .background(Color.Black, RectangleShape)
        )
        // The top and bottom strips span the full width at small_margin height. The pager's
        // vertical bounds come from their inner edges.
        Spacer(
            modifier = Modifier
                .constrainAs(topPadding) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.small_margin))
                .background(Color.Black, RectangleShape)
        )
        Spacer(
            modifier = Modifier
                .constrainAs(bottomPadding) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.small_margin))
                .background(Color.Black, RectangleShape)
        )

        // Close button
        val margin = dimensionResource(R.dimen.default_margin)
        // Keyed on onFinishClick, so the lambda handed to the button is rebuilt only when that
        // callback changes.
        val onCloseButtonClick = remember(onFinishClick) {
            { onFinishClick() }
        }
        // Remembered per margin value, so the constraint block is rebuilt only when the resolved
        // dimension changes.
        val closeButtonConstraints: ConstrainScope.() -> Unit = remember(margin) {
            {
                bottom.linkTo(parent.bottom)
                // Only the end link takes the margin, so the button sits flush against the
                // parent's bottom edge.
                end.linkTo(parent.end, margin = margin)
            }
        }
        // The button is a square of camera_controls_button_size, with item_padding applied inside
        // that size around the icon.
        IconButton(
            onClick = onCloseButtonClick,
            modifier = Modifier
                .width(dimensionResource(R.dimen.camera_controls_button_size))
                .height(dimensionResource(R.dimen.camera_controls_button_size))
                .padding(dimensionResource(R.dimen.item_padding))
                .constrainAs(closeButton, closeButtonConstraints)
        ) {
            Icon(
                painter = painterResource(R.drawable.wa_tutorial_close_button),
                contentDescription = stringResource(id = R.string.close),
                tint = Color.White
            )
        }

        // With both dimensions set to fillToConstraints, the pager takes exactly the space between
        // the four strips. For example, 16dp side strips on a 400dp-wide screen leave it 368dp.
        val pagerConstraints: ConstrainScope.() -> Unit = remember(topPadding, bottomPadding, leftPadding, rightPadding) {
            {
                start.linkTo(leftPadding.end)
                end.linkTo(rightPadding.start)
                top.linkTo(topPadding.bottom)
                bottom.linkTo(bottomPadding.top)
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            }
        }
        // The page list is passed through unchanged, and onCloseClick reaches the caller only
        // through the pager's onClose.
        WATutorialPager(
            modifier = Modifier
                .constrainAs(pager, pagerConstraints),
            onCloseClick = onCloseClick,
            pages = pages
        )
    }
}
