/*
 * Wraps the two Play review calls: first request a ReviewInfo, then launch the flow with an
 * Activity.
 */
package br.com.brabeza.cockpit.core.reviewapp

import android.app.Activity

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

interface ReviewOfficialManager {

    fun requestReviewFlow(): Task<ReviewInfo>

    fun launchReviewFlow(
        activity: Activity,
        info: ReviewInfo?
    ): Task<Void?>
}
