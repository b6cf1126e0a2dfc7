/*
 * Decides which review sheet to show from the user's last review (Firestore once, then the copy
 * FirestoreManager keeps in shared preferences): none yet gives the app's own rating sheet, unless
 * "remember later" was chosen on this app version; a good (4-5 star) rating of the app gives the
 * store's official in-app review; a store review gives nothing. The official review is recorded
 * as a STORE evaluation once the store's flow ends.
 */
package br.com.brabeza.cockpit.core.reviewapp.interactor

import android.app.Activity
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.reviewapp.ReviewOfficialManager
import br.com.brabeza.cockpit.core.reviewapp.model.EvaluationTypes
import br.com.brabeza.cockpit.core.reviewapp.model.ReviewAppModel
import br.com.brabeza.cockpit.core.reviewapp.view.ReviewBottomSheetAction
import br.com.brabeza.cockpit.core.utils.FirestoreManager
import com.google.gson.Gson
import javax.inject.Inject

class ReviewAppInteractor @Inject constructor(
    val firestoreManager: FirestoreManager,
    private val reviewOfficialManager: ReviewOfficialManager,
    private val sharedPreferencesUtil: SharedPreferencesUtil,
    private val buildConstants: BuildConstants
) {

    suspend fun determineReviewAction(): ReviewBottomSheetAction? {
        val review = try {
            if (sharedPreferencesUtil["br.com.brabeza.revendedor.app_consult_firestore", false])
                Gson().fromJson(sharedPreferencesUtil["br.com.brabeza.revendedor.app_review", ""], ReviewAppModel::class.java)
            else
                firestoreManager.getReview()
        } catch (exception: Exception) {
            return ReviewBottomSheetAction.None
        }
        return when {
            review == null ->
                if (sharedPreferencesUtil[REMEMBER_LATER, ""] == buildConstants.VERSION_NAME) ReviewBottomSheetAction.None
                else ReviewBottomSheetAction.Wm
            review.evaluationType == EvaluationTypes.WM && (review.rating ?: 0) > 3 -> ReviewBottomSheetAction.ReviewInAppOfficial
            else -> ReviewBottomSheetAction.None
        }
    }

    fun updateDismissBottomSheet() {
        sharedPreferencesUtil.save(REMEMBER_LATER, buildConstants.VERSION_NAME)
    }

    fun getOfficialInAppReview(activity: Activity, dataReviewApp: ReviewAppModel) {
        reviewOfficialManager.requestReviewFlow().addOnSuccessListener { info ->
            reviewOfficialManager.launchReviewFlow(activity, info).addOnCompleteListener {
                firestoreManager.setReviewDocument(dataReviewApp)
            }
        }
    }

    companion object {
        private const val REMEMBER_LATER = "br.com.brabeza.revendedor.app_review_remember_later"
    }
}
