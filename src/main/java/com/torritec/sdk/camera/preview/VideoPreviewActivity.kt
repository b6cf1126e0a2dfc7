/*
 * Plays the video at mediaPath on a SurfaceView, loops it and resizes the view to fit the display.
 * onStart creates the player from a content URI or a file path and registers a surface callback
 * that attaches the display and starts playback. The player is released in onStop and when the
 * surface is destroyed. Touch drives scrubbing: a press pauses playback and records the start
 * point, a move seeks relative to it, and a release clears that state and resumes.
 */
package com.torritec.sdk.camera.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.MessageHelper
import com.torritec.sdk.common.util.ViewUtil
import java.io.File

internal class VideoPreviewActivity : MediaPreviewActivity() {

    private var mediaPlayer: MediaPlayer? = null

    private var previewView: SurfaceView? = null

    /**
     * X coordinate where the current drag began, or null when no drag is in progress.
     */
    private var pivotX: Float? = null

    /**
     * Playback position at the start of the drag, so each seek is measured from it rather than
     * added up.
     */
    private var currentPosition: Int? = null

    /**
     * Kept so that the next onStart can remove it before adding a new one.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    override val layoutResource: Int get() = R.layout.activity_video_preview

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        val mediaPath = mediaPath
        if (mediaPath != null) {
            // Only strings with the content scheme are parsed as URIs, and every other path is
            // wrapped as a file.
            val uri = if (mediaPath.startsWith("content://")) {
                Uri.parse(mediaPath)
            } else {
                Uri.fromFile(File(mediaPath))
            }
            mediaPlayer = MediaPlayer.create(this, uri)
            // MediaPlayer.create returns null when the source cannot be opened, and then no
            // surface callback is registered.
            if (mediaPlayer == null) {
                MessageHelper.showMessage(this, getString(R.string.error_general))
                finish()
                return
            }
            // Loops playback by seeking back to the start on completion.
            mediaPlayer?.setOnCompletionListener {
                it.seekTo(0)
                it.start()
            }
            mediaPlayer?.setOnVideoSizeChangedListener { _, width, height ->
                val displaySize = Point()
                windowManager.defaultDisplay.getSize(displaySize)
                // The surface's layout size is set to the video size scaled to the display.
                val size = ViewUtil.getSizeToFit(Point(width, height), displaySize)
                val layoutParams = previewView?.layoutParams
                layoutParams?.width = size.x
                layoutParams?.height = size.y
                previewView?.layoutParams = layoutParams
                previewView?.requestLayout()
            }
        }
        // When mediaPath is null the callback is still added, but with no player nothing plays.
        val previewView = findViewById<SurfaceView>(R.id.video_preview)

        // A callback is added on every onStart, replacing the one from an earlier start.
        previewView.holder.let { holder ->
            this.previewView = previewView
            surfaceCallback?.let { holder.removeCallback(it) }
            val callback = object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // Playback starts only once the surface exists.
                    mediaPlayer?.setDisplay(holder)
                    mediaPlayer?.start()
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // onStop releases the player too.
                    mediaPlayer?.release()
                }
            }
            surfaceCallback = callback
            holder.addCallback(callback)
        }
    }

    override fun onStop() {
        mediaPlayer?.release()
        super.onStop()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Pauses and records the drag origin and position.
        if (event.action == MotionEvent.ACTION_DOWN) {
            pivotX = event.x
            mediaPlayer?.pause()
            currentPosition = mediaPlayer?.currentPosition
        } else if (event.action == MotionEvent.ACTION_UP) {
            pivotX = null
            currentPosition = null
            mediaPlayer?.start()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val pivotX = pivotX
            val previewView = previewView
            val mediaPlayer = mediaPlayer
            val currentPosition = currentPosition

            if (pivotX != null && mediaPlayer != null && previewView != null && currentPosition != null) {

                val offsetX = event.x - pivotX
                // A full-width drag covers the whole duration. For example, a 270 px drag on a
                // 1080 px view of a 60000 ms video that started at 10000 ms gives 270*60000/1080 +
                // 10000 = 25000 ms. Dragging left gives a negative offset and seeks back.
                val offsetMillis = ((offsetX * mediaPlayer.duration) / previewView.width + currentPosition).toInt()

                // From API 26 the seek goes to the closest frame instead of a sync frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(offsetMillis.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer.seekTo(offsetMillis)
                }
            }
        }
        // The result of the superclass call is returned unchanged.
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Puts the path under "extra_path". The activity and the path may both be null.
         */
        fun getStartIntent(activity: Activity?, path: String?): Intent {
            return Intent(activity, VideoPreviewActivity::class.java)
                .putExtra("extra_path", path)
        }
    }
}
