/*
 * Drives the delete sequence of an AudioRecordView around the animation it listens to. When that
 * animation starts, ivDustin and ivDustinCover slide in from -40 * dp over 350 ms while the cover
 * opens. When it ends, ivMic returns to rest, then the cover closes, both images slide back out,
 * and llMessage and clLeftButtonsGroup fade in, and the mic is enabled again. Each step skips
 * silently when binding is null.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

class AudioRecordViewDeleteAnimatorListener(private val audioRecordView: AudioRecordView) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        audioRecordView.binding?.run {
            // Both images share this start offset so they slide in together, and the slide-out
            // returns them to it.
            ivDustin.translationX = -40 * audioRecordView.dp
            ivDustinCover.translationX = -40 * audioRecordView.dp

            // Rotating to -120 degrees opens the cover; it is turned back to 0 after the mic
            // lands.
            ivDustinCover.animate()
                .translationX(0f)
                .rotation(-120f)
                .setDuration(350)
                .setInterpolator(DecelerateInterpolator())
                .start()
            ivDustin.animate()
                .translationX(0f)
                .setDuration(350)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        audioRecordView.binding?.run {
                            // Visibility follows ivDustin's start only, because the cover's own
                            // animation has no listener.
                            ivDustin.visibility = View.VISIBLE
                            ivDustinCover.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                .start()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        audioRecordView.binding?.run {
            // ivMic goes back to translationY 0 and scale 1 over 350 ms, and everything after
            // waits for it to finish.
            ivMic.animate().translationY(0f).scaleX(1f).scaleY(1f)
                .setDuration(350)
                .setInterpolator(LinearInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The mic is hidden and its rotation reset only after it has landed.
                        ivMic.visibility = View.INVISIBLE
                        ivMic.rotation = 0f
                        // The cover closes over 150 ms after a 50 ms delay, so it is done at 200
                        // ms, before both images slide out at 250 ms.
                        ivDustinCover.animate().rotation(0f).setDuration(150).setStartDelay(50)
                            .start()
                        ivDustin.animate()
                            .translationX(-audioRecordView.dp * 40)
                            .setDuration(200)
                            .setStartDelay(250)
                            .setInterpolator(DecelerateInterpolator())
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {

                                }

                                override fun onAnimationEnd(animator: Animator) {
                                    // Runs only when ivDustin's slide-out ends; cvAudio's
                                    // translationZ drops back to 0 here.
                                    AudioRecordView.fadeIn(llMessage)
                                    AudioRecordView.fadeIn(clLeftButtonsGroup)
                                    cvAudio.translationZ = 0f
                                    // The delete is over: the mic takes a new recording again.
                                    audioRecordView.isDeleting = false
                                    cvAudio.isEnabled = true
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                }

                                override fun onAnimationRepeat(animator: Animator) {}
                            })
                            .start()
                        ivDustinCover.animate()
                            .translationX(-audioRecordView.dp * 40)
                            .setDuration(200)
                            .setStartDelay(250)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                .start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
