/*
 * Runs a two-phase delete animation on the views of recordView.binding, timed by the animation it
 * listens to. When that animation starts, ivDustin and ivDustinCover slide in from 40 ×
 * recordView.dp to the left, and the cover tips to -120 degrees. When it ends, ivMic goes back to
 * its rest position and scale and is then hidden. The cover then rotates back, and both views
 * slide out again. After that, llMessage and clLeftButtonsGroup fade in and the depth of cvAudio
 * is reset. Cancel and repeat do nothing.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

class AudioRecordDeleteListener(
    private val recordView: AudioRecordView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Both start offsets are set before the slide begins, so each run travels the full 40 × dp
        // back to 0. This does not depend on where the previous run left the views.
        recordView.binding?.ivDustin?.translationX = -recordView.dp * 40
        recordView.binding?.ivDustinCover?.translationX = -recordView.dp * 40
        // The cover moves and rotates together over 350 ms. The -120 rotation is undone in the end
        // phase, where ivDustinCover is animated back to 0.
        recordView.binding?.ivDustinCover?.animate()?.translationX(0f)?.rotation(-120f)
            ?.setDuration(350L)
            ?.setInterpolator(DecelerateInterpolator())
            ?.start()
        recordView.binding?.ivDustin?.animate()?.translationX(0f)?.setDuration(350L)
            ?.setInterpolator(DecelerateInterpolator())
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The views are made visible here, not earlier, so they appear only once the
                    // slide has begun from its offset.
                    recordView.binding?.ivDustin?.visibility = View.VISIBLE
                    recordView.binding?.ivDustinCover?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            ?.start()
    }

    override fun onAnimationEnd(animation: Animator) {
        // If binding is null, the whole end phase is skipped and the mic, trash views and message
        // area stay as they are.
        recordView.binding?.let { viewBinding ->
            viewBinding.ivMic.animate()
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(350)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The mic is hidden and its rotation reset first. This way the next time
                        // it is shown, it starts upright.
                        viewBinding.ivMic.visibility = View.INVISIBLE
                        viewBinding.ivMic.rotation = 0f

                        // The rotation takes 150 ms after a 50 ms delay, so it ends at about 200
                        // ms. That is before the slide-out below starts at 250 ms.
                        viewBinding.ivDustinCover.animate()
                            .rotation(0f)
                            .setDuration(150)
                            .setStartDelay(50).start()
                        // The slide-out runs from 250 ms to 450 ms after the mic finishes. The
                        // cover below uses the same timing, so only this animation's end is used
                        // to bring the message area back.
                        viewBinding.ivDustin.animate()
                            .translationX(-recordView.dp * 40)
                            .setDuration(200)
                            .setStartDelay(250)
                            .setInterpolator(DecelerateInterpolator())
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // This runs only after ivDustin has finished sliding out. The
                                    // text input and left buttons therefore reappear once the
                                    // trash has gone.
                                    AudioRecordView.fadeIn(viewBinding.llMessage)
                                    AudioRecordView.fadeIn(viewBinding.clLeftButtonsGroup)
                                    viewBinding.cvAudio.translationZ = 0f
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                            }).start()
                        viewBinding.ivDustinCover.animate()
                            .translationX(-recordView.dp * 40)
                            .setDuration(200)
                            .setStartDelay(250)
                            .setInterpolator(DecelerateInterpolator()).start()

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                }).start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
