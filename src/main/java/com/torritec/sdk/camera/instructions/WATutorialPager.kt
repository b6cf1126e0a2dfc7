/*
 * Shows a swipeable walkaround tutorial: a full-size horizontal pager draws one page for each
 * entry of the given list, and a row of dots laid over its bottom edge marks the current page.
 * Each entry is mapped to its text, illustration and optional action label and handed to
 * WATutorialPageView, together with the caller's close callback and a next callback that animates
 * the shared pager state one page forward. The same pager state drives both the pages and the
 * dots, so the number of dots always equals the list size.
 */
package com.torritec.sdk.camera.instructions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import androidx.compose.ui.res.stringResource
import com.torritec.sdk.camera.R

import kotlinx.coroutines.launch

/**
 * Default list used when the caller passes none, such as in a preview: two pages, StartFrom then
 * MoveContinuously.
 */
private val pagesForPreview = listOf(WATutorialPageType.StartFrom, WATutorialPageType.MoveContinuously)

@Composable
fun WATutorialPager(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    pages: List<WATutorialPageType> = pagesForPreview
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Scope bound to this composition. It is needed because animateScrollToPage suspends and a
        // click handler cannot call it directly.
        val coroutineScope = rememberCoroutineScope()
        // The page count is read through a lambda, so a change in the list size is picked up
        // without building new state. An empty list gives zero pages and zero dots.
        val pagerState = rememberPagerState(
            pageCount = { pages.size },
        )

        // Drawn before the dot row, so the dots sit on top of the pages. With the two default
        // pages, page 1 is the last one because 1 == 2 - 1, and that page receives isLastPage =
        // true.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(1f)
        )  { page ->
            val isLastPage = page == pages.size - 1
            // Built per page so each button scrolls from its own index. From page 0 it animates to
            // page 1.
            val onNextButtonClick: () -> Unit = {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(page + 1)
                }
            }
            // Each page type picks its own text resource and drawable. StartFrom and
            // StartFromRightHanded share the same illustration and differ only in their text.
            when (pages[page]) {
                WATutorialPageType.StartFrom -> WATutorialPageView(
                    stringResource(R.string.walkaround_tutorial1),
                    R.drawable.ic_vector_tutorial_start_from_driver,
                    showStartButton = isLastPage,
                    onCloseClick = onCloseClick,
                    onNextClick = onNextButtonClick
                )

                WATutorialPageType.StartFromRightHanded -> WATutorialPageView(
                    stringResource(R.string.walkaround_tutorial1_right_hand_drive),
                    R.drawable.ic_vector_tutorial_start_from_driver,
                    showStartButton = isLastPage,
                    onCloseClick = onCloseClick,
                    onNextClick = onNextButtonClick
                )

                WATutorialPageType.MoveContinuously -> WATutorialPageView(
                    stringResource(R.string.walkaround_tutorial2),
                    R.drawable.ic_vector_tutorial_move_counter_clockwise,
                    showStartButton = isLastPage,
                    onCloseClick = onCloseClick,
                    onNextClick = onNextButtonClick
                )

                WATutorialPageType.ContactToEnable -> WATutorialPageView(
                    stringResource(R.string.walkaround_contact_to_enable),
                    R.drawable.ic_vector_tutorial_contact_to_enable,
                    showStartButton = isLastPage,
                    onCloseClick = onCloseClick,
                    onNextClick = onNextButtonClick
                )

                WATutorialPageType.KeepWithin -> WATutorialPageView(
                    stringResource(R.string.walkaround_keep_within_frame),
                    R.drawable.ic_vector_tutorial_keep_within_frame,
                    showStartButton = isLastPage,
                    onCloseClick = onCloseClick,
                    onNextClick = onNextButtonClick
                )

                // The only page that passes actionButtonString, which sets the label for its extra
                // action button.
                WATutorialPageType.DisableIfNonAuto -> WATutorialPageView(
                    stringResource(R.string.walkaround_disable_for_non_auto),
                    R.drawable.ic_vector_tutorial_disable_for_non_auto,
                    additionalTextId = R.string.walkaround_turn_ai_guide_off,
                    showStartButton = isLastPage,
                    onCloseClick = onCloseClick,
                    onNextClick = onNextButtonClick
                )

                else -> {
                    // Not Implemented
                }
            }
        }

        // Dots run left to right as a group centred at the bottom of the Box, lifted by
        // default_margin.
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.default_margin)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Page indicator dots, the current page highlighted
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) {
                    // The current page's dot is white.
                    Color.White
                } else {
                    // Every other dot takes the tabNotSelected colour.
                    colorResource(R.color.tabNotSelected)
                }
                // Each dot is a circle extra_small_margin across, with the same padding on every
                // side, so neighbouring dots are two margins apart.
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.extra_small_margin))
                        .clip(CircleShape)
                        .background(color)
                        .size(dimensionResource(R.dimen.extra_small_margin))
                )
            }
        }
    }
}
