/*
 * Wraps an image for upload as an ImageModel that starts in state NONE and uses the given url as
 * both its current and default url.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.imageeditor.model.ImageModel
import okhttp3.RequestBody

class PhotoUploadModel(
    url: String,
    index: Int,
    val base64: String? = null,
    var resultUrl: String? = null,
    var file: RequestBody? = null,
    status: ImageModel.Status = ImageModel.Status.DEFAULT,
): ImageModel(
    url = url,
    urlDefault = url,
    position = index,
    state = ImageModel.State.NONE,
    status = status
)
