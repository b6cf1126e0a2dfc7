/*
 * Compose route that turns the view model's view state and star selection into the matching review
 * bottom sheet. The rating sheet's callbacks write straight into the view model's mutable flows,
 * and the route recomposes from those flows. ReviewInAppOfficial starts the official in-app review
 * from a launched effect. SendStore shows the store prompt, and both null and None render nothing.
 */
package br.com.brabeza.cockpit.core.reviewapp.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.reviewapp.model.EvaluationTypes
import br.com.brabeza.cockpit.core.reviewapp.model.ReviewAppModel
import br.com.brabeza.cockpit.core.utils.permissions.PlayStoreUtil
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetButton
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetIcon
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.webmotorsrevendedor.production.R
import java.time.Instant
import java.util.Date

@Composable
fun ReviewAppRoute(reviewAppViewModel: ReviewAppViewModel, activity: BaseActivity) {
    val viewState by reviewAppViewModel.viewState.collectAsState()
    // Reads the same mutable flow that onRating writes, so each tap recomposes the title, icon and
    // buttons below.
    val starsState by reviewAppViewModel._starsState.collectAsState()
    // True once at least one star is selected; the selection is always a run starting at the first
    // star.
    val hasRating = starsState.any { it }
    val title = if (hasRating) stringResource(id = R.string.bs_review_title_congrats) else stringResource(id = R.string.bs_review_title)

    val icon = if (!hasRating) BottomSheetIcon(R.drawable.ic_chat_emoji_heart_eyes_24px, LocalWMColors.current.dsColorsBrandPrimaryMedium) else null
    // With a rating, this slot is an enabled send button that writes to Firestore only when both
    // userId and storeId are set. Without a rating, it is remember-later, which records the
    // dismissal. Both clear rememberLaterWMReview, so onAction will not record the dismissal a
    // second time.
    val primaryButton = if (hasRating) BottomSheetButton.outlinedTertiary(stringResource(id = R.string.bs_review_button_send), enabled = true, onclick = { if (reviewAppViewModel.userId != null && reviewAppViewModel.storeId != null) { reviewAppViewModel.createReviewAppOnFirestore(); reviewAppViewModel.rememberLaterWMReview = false } }) else BottomSheetButton.outlined(stringResource(id = R.string.bs_review_button_remember_later), onclick = { reviewAppViewModel.reviewAppInteractor.updateDismissBottomSheet(); reviewAppViewModel.rememberLaterWMReview = false })
    // Before any star is chosen, the send button appears here disabled; after rating, send moves
    // to the primary slot and this one is empty.
    val sendButton = if (!hasRating) BottomSheetButton.outlinedTertiary(stringResource(id = R.string.bs_review_button_send), enabled = false, onclick = { if (reviewAppViewModel.userId != null && reviewAppViewModel.storeId != null) { reviewAppViewModel.createReviewAppOnFirestore(); reviewAppViewModel.rememberLaterWMReview = false } }) else null

    // Binding the state to a local lets LaunchedEffect below use it as its key.
    when (val state = viewState) {
        null -> Unit
        is ReviewBottomSheetAction.Wm -> {
            // onAction records the dismissal only if neither button cleared rememberLaterWMReview,
            // then moves to SendStore or None depending on isGoodRating. In onRating, tapping
            // index 1 on [T,T,T,F,F] gives [T,F,F,F,F], and tapping index 3 gives [T,T,T,T,F]. The
            // comment field shows whenever any star remains selected.
            ReviewAppWMBottomSheet(
                starsState = starsState,
                primaryButton = primaryButton,
                onDismiss = { if (reviewAppViewModel.rememberLaterWMReview) { reviewAppViewModel.reviewAppInteractor.updateDismissBottomSheet() }; reviewAppViewModel._viewState.value = if (reviewAppViewModel.isGoodRating) ReviewBottomSheetAction.SendStore else ReviewBottomSheetAction.None },
                secondaryButton = sendButton,
                isShowTextFieldComment = reviewAppViewModel.isShowTextFieldComment,
                onClickStar = { index ->
                    val stars = reviewAppViewModel._starsState
                    // Tapping a selected star clears it and the following ones; tapping an unselected one selects up to it
                    reviewAppViewModel._starsState.value = List(stars.value.size) { idx ->
                        if (stars.value[index]) idx < index else idx <= index
                    }
                    reviewAppViewModel.isShowTextFieldComment = reviewAppViewModel._starsState.value.any { it }
                },
                title = title,
                updateComment = { comment -> reviewAppViewModel._comment.value = comment },
                icon = icon
            )
        }
        is ReviewBottomSheetAction.ReviewInAppOfficial -> {
            // Keyed on the state, so the review request runs once per entry into this state, not
            // on every recomposition.
            LaunchedEffect(state) {
                val userId = reviewAppViewModel.userId
                val storeId = reviewAppViewModel.storeId
                // If either id is missing, nothing is sent and the view state is left unchanged.
                if (userId != null && storeId != null) {

                    // Date.toString formats the instant in the device's default time zone.
                    val currentDate = Date.from(Instant.now()).toString()
                    val inAppReviewEventModel = ReviewAppModel(
                        userId = userId,
                        storeId = storeId,
                        evaluationDate = currentDate,
                        deviceModel = reviewAppViewModel.deviceModel,
                        appVersion = reviewAppViewModel.appVersion,
                        platform = reviewAppViewModel.platform,
                        evaluationType = EvaluationTypes.STORE
                    )

                    reviewAppViewModel.reviewAppInteractor.getOfficialInAppReview(
                        activity = activity,
                        dataReviewApp = inAppReviewEventModel
                    )
                }
            }
        }

        is ReviewBottomSheetAction.SendStore -> {
            // The stars are passed as a State, and remember-later and close both set None, which
            // hides the sheet.
            ReviewAppSendStoreBottomSheet(
                reviewAppViewModel._starsState.collectAsState(),
                onSendStore = { context -> PlayStoreUtil.openPlayStore(context) },
                onLaterClick = { reviewAppViewModel._viewState.value = ReviewBottomSheetAction.None },
                onDismiss = { reviewAppViewModel._viewState.value = ReviewBottomSheetAction.None }
            )
        }
        is ReviewBottomSheetAction.None -> Unit
    }
}
