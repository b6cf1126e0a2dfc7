/*
 * Handles upload results for one image. It sets that image's status, starts a progress task while
 * loading and cancels the timer when the upload ends. Then it republishes the list and turns on
 * btnNext once no image is loading.
 */
package br.com.brabeza.cockpit.vehiclemanager.viewmodel

import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.design.imageeditor.model.ImageModel
import java.util.Timer

class UploadStatusHandler(private val model: IncludeGalleryViewModel, private val timer: Timer) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val resource = value as Resource<PhotoUploadModel, StockErrorModel>
        // Updates that carry no position are ignored.
        val pos = resource.data?.position ?: return
        when (resource.status) {
            Status.LOADING -> {
                model.images[pos].status = ImageModel.Status.LOADING
                model.images[pos].loading = 0
                // Progress restarts at 0. The first tick comes after 200 ms and then one every 600
                // ms.
                timer.schedule(ImageUploadTask(model, pos, timer), 200, 600)
            }
            Status.SUCCESS -> {
                model.images[pos].status = ImageModel.Status.DEFAULT
                model.images[pos].resultUrl = value.data?.resultUrl
                timer.cancel()

            }
            else -> {
                model.images[pos].status = ImageModel.Status.ERROR
                timer.cancel()
            }
        }
        // Published on error too, so the failed image is shown again.
        model.uploadResult.value = Pair(pos, model.images)

        // Enable if all of them were uploaded
        for (image in model.images) {
            if (image.status == ImageModel.Status.LOADING)
                return
        }
        // Only ever set to true here.
        model.btnNext.value = true
    }
}
