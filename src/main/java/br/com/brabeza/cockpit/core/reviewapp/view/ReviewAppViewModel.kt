/*
 * Holds a user's star rating and comment, asks the interactor which review sheet action to show,
 * and writes the finished review through the interactor's firestoreManager. Both public actions
 * launch in viewModelScope. User, store, version and device details are read once at construction
 * and reused for every review written.
 */
package br.com.brabeza.cockpit.core.reviewapp.view

import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.reviewapp.interactor.ReviewAppInteractor
import br.com.brabeza.cockpit.core.reviewapp.model.EvaluationTypes
import br.com.brabeza.cockpit.core.reviewapp.model.ReviewAppModel
import br.com.brabeza.network.login.BrabezaLogin

import java.time.Instant
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReviewAppViewModel @Inject constructor(
    val reviewAppInteractor: ReviewAppInteractor,
    sharedPreferencesUtil: SharedPreferencesUtil,
    buildConstants: BuildConstants,
    brabezaLogin: BrabezaLogin
) : ViewModel() {

    val _viewState: MutableStateFlow<ReviewBottomSheetAction?> =
        MutableStateFlow(null)
    val viewState: StateFlow<ReviewBottomSheetAction?> get() = _viewState

    /**
     * There is one entry per star, all unselected at first. The rating sent is the number of true
     * entries.
     */
    val _starsState: MutableStateFlow<List<Boolean>> =
        MutableStateFlow(listOf(false, false, false, false, false))

    val _comment: MutableStateFlow<String> =
        MutableStateFlow("")

    var rememberLaterWMReview = true

    var isGoodRating = false

    var isShowTextFieldComment = false

    /**
     * Both ids are null when the login has no userAddress, and that null is passed into the review
     * model unchanged.
     */
    val userId = brabezaLogin.getUserAddress()?.idUser
    val storeId = brabezaLogin.getUserAddress()?.idClient
    val appVersion = buildConstants.VERSION_NAME
    val deviceModel = "${Build.MANUFACTURER}-${Build.MODEL}"
    /**
     * For example, SDK 34 on release 14 yields "API-34 ANDROID-14".
     */
    val platform = "API-${Build.VERSION.SDK_INT} ANDROID-${Build.VERSION.RELEASE}"

    fun determineReviewAction() {
        viewModelScope.launch {
            // The interactor's answer, which may be null, replaces the current view action once
            // the call returns.
            _viewState.value = reviewAppInteractor.determineReviewAction()
        }
    }

    fun createReviewAppOnFirestore() {
        viewModelScope.launch {
            ReviewAppModel(
                userId = userId,
                storeId = storeId,
                rating = _starsState.value.filter { it }.count(),
                comment = _comment.value,
                evaluationDate = Date.from(Instant.now()).toString(),
                deviceModel = deviceModel,
                appVersion = appVersion,
                platform = platform,
                evaluationType = EvaluationTypes.WM,
            ).run { reviewAppInteractor.firestoreManager.setReviewDocument(this) }
            // More than three selected stars counts as a good rating
            isGoodRating = _starsState.value.filter { it }.count() > 3
        }
    }

}
