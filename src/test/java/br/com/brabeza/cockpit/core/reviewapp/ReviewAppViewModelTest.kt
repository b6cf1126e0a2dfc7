/*
 * Drives the app-rating view model against Firestore and the Play review library's
 * FakeReviewManager, with all state held in shared preferences. Each call to viewModel builds a
 * fresh model for the same device, so one test can act as several app launches or, after clearing
 * preferences, as another device. action() asks the model what to show and drains the main looper
 * before it reads viewState. The tests check two flows: a good rating that leads once to the store
 * review, and a dismissal that holds until the version changes.
 */
package br.com.brabeza.cockpit.core.reviewapp

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.reviewapp.interactor.ReviewAppInteractor
import br.com.brabeza.cockpit.core.reviewapp.model.EvaluationTypes
import br.com.brabeza.cockpit.core.reviewapp.model.ReviewAppModel
import br.com.brabeza.cockpit.core.reviewapp.view.ReviewAppViewModel
import br.com.brabeza.cockpit.core.reviewapp.view.ReviewBottomSheetAction
import br.com.brabeza.cockpit.core.utils.FirestoreManager
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rate the app: the rating sheet, the review kept in Firestore, the store's own review after a good rating. */
@RunWith(RobolectricTestRunner::class)
class ReviewAppViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Counts store review flows that have been launched; the override below raises it when the
     * launch task completes.
     */
    private var storeFlows = 0

    /**
     * The default version "2.0" is the installed app version; a different version makes the model
     * see an upgraded app.
     */
    private fun viewModel(userId: Int, version: String = "2.0"): ReviewAppViewModel {
        // The user id and client 31 are saved as the logged-in user; the saved review is later
        // read back under "31" and then the user id.
        BrabezaSharedPreferences(context).save("user-data", """{"idUsuario":$userId,"idCliente":31}""")
        val fake = FakeReviewManager(context)
        // The Play Store's review flow, through the library's own fake (no store on this machine).
        val official = object : ReviewOfficialManager {
            override fun requestReviewFlow(): Task<ReviewInfo> = fake.requestReviewFlow()
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo?): Task<Void?> =
                fake.launchReviewFlow(activity, info!!).continueWith { storeFlows++; null }
        }
        val login = BrabezaLogin(context)
        val preferences = SharedPreferencesUtil(context)
        val constants = BuildConstantsHml(version)
        // The interactor and the model share one preferences object and one constants object, so
        // both read the same cached state.
        return ReviewAppViewModel(ReviewAppInteractor(FirestoreManager(context, login), official, preferences, constants), preferences, constants, login)
    }

    private fun ReviewAppViewModel.action(): ReviewBottomSheetAction? {
        determineReviewAction()
        // determineReviewAction posts its result to the main thread, so the looper must run before
        // viewState holds it.
        shadowOf(Looper.getMainLooper()).idle()
        return viewState.value
    }

    /**
     * The commit is synchronous, so the next model built sees no cached review and no dismissal.
     */
    private fun clearAppPreferences() = SharedPreferencesUtil(context).getSharedPreferences()!!.edit().clear().commit()

    @Test
    fun aGoodRatingIsKeptInFirestoreAndThenTheStoreReviewIsAskedOnce() {
        clearAppPreferences()
        val rating = viewModel(userId = 7)
        assertEquals(ReviewBottomSheetAction.Wm, rating.action())

        // Four true stars out of five become the saved "nota" of 4, which makes the rating good.
        rating._starsState.value = listOf(true, true, true, true, false)
        rating._comment.value = "Muito bom"
        rating.createReviewAppOnFirestore()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rating.isGoodRating)
        val manager = rating.reviewAppInteractor.firestoreManager
        // The review is read from NPS_APP, then the package name, then "31", then "7", then "WM";
        // single() also proves that exactly one document was written.
        val saved = FirebaseFirestore.getInstance().collection("NPS_APP").document(manager.packageName)
            .collection("31").document("7").collection("WM").get().result.documents.single().data!!
        assertEquals(4L, saved["nota"])
        assertEquals("Muito bom", saved["comentario"])

        // On another device (nothing cached), the last review comes from Firestore.
        clearAppPreferences()
        val next = viewModel(userId = 7)
        // With the cache cleared, only the Firestore review can tell the model that the good
        // rating was already given.
        assertEquals(ReviewBottomSheetAction.ReviewInAppOfficial, next.action())
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        next.reviewAppInteractor.getOfficialInAppReview(activity, ReviewAppModel(userId = 7, storeId = 31, evaluationType = EvaluationTypes.STORE))
        shadowOf(Looper.getMainLooper()).idle()
        // The store flow was launched exactly once.
        assertEquals(1, storeFlows)

        // Once the store review has run, the same user gets no further prompt.
        assertEquals(ReviewBottomSheetAction.None, viewModel(userId = 7).action())
    }

    @Test
    fun rememberLaterHoldsTheRatingSheetBackUntilTheNextVersion() {
        clearAppPreferences()
        val first = viewModel(userId = 8)
        assertEquals(ReviewBottomSheetAction.Wm, first.action())
        // Records the remember-later choice for the current version.
        first.reviewAppInteractor.updateDismissBottomSheet()

        assertEquals(ReviewBottomSheetAction.None, viewModel(userId = 8).action())
        // The same user on version 2.1 sees the rating sheet again.
        assertEquals(ReviewBottomSheetAction.Wm, viewModel(userId = 8, version = "2.1").action())
    }
}
