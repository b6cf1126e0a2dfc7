/*
 * A timer task that moves one image's progress up by 1 each tick, stops at 95 and posts the list
 * to uploadResult on the main thread.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import java.util.Timer
import java.util.TimerTask

class ImageUploadTask(
    private val model: IncludeGalleryViewModel,
    private val position: Int,
    private val timer: Timer,
) : TimerTask() {
    override fun run() {
        // When the image reaches 95 the whole timer is cancelled, so the value stays at 95 until a
        // result arrives.
        if ((model.images[position].loading ?: 0) < 95) {
            model.images[position].loading = (model.images[position].loading ?: 0).plus(1)
        } else {
            timer.cancel()
        }
        // Publish the progress on the main thread
        model.mainHandler.post {
            model.uploadResult.value = Pair(position, model.images)
        }
    }
}
