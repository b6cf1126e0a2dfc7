/*
 * Adapts the Play In-App Review API to ReviewOfficialManager by forwarding both calls to a single
 * ReviewManager built from the given context.
 */
package br.com.brabeza.cockpit.core.reviewapp

import android.app.Activity
import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewInAppOfficialOfficialManager(private val context: Context) : ReviewOfficialManager {

    /**
     * Lazy, so no ReviewManager is made until a review call happens, and both methods then share
     * the same instance.
     */
    private val reviewOfficialManager: ReviewManager by lazy {
        ReviewManagerFactory.create(context)
    }

    /**
     * Pass the ReviewInfo from a completed requestReviewFlow task, because the Play API needs it
     * to start the flow.
     */
    override fun launchReviewFlow(activity: Activity, info: ReviewInfo?): Task<Void?> =
        reviewOfficialManager.launchReviewFlow(activity, info!!)

    override fun requestReviewFlow(): Task<ReviewInfo> =
        reviewOfficialManager.requestReviewFlow()
}
