/*
 * Renders the GraphicsLayer to a bitmap, writes it as WebP into a new photo file from the context,
 * and reports the result through onSaveEditImage. The callback runs on both paths: a model with an
 * empty photoUrl when no Android bitmap is available, otherwise a model with the source image id,
 * the file URI and the bitmap.
 */
package br.com.brabeza.design.imageeditor.view.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import br.com.brabeza.design.imageeditor.view.compose.extensions.createNewPhotoFile
import java.io.FileOutputStream
import java.util.Date
import java.util.UUID

/*
    Função responsável por realizar o salvamento em disco da imagem contida no
    graphicsLayer, e retornar o modelo salvo pelo callback
 */
internal suspend fun saveImage(
    graphicsLayer: GraphicsLayer,
    idOriginImage: UUID,
    context: Context,
    onSaveEditImage: (WMGalleryImageModel) -> Unit,
) {
    val imageBitmap = graphicsLayer.toImageBitmap()
    imageBitmap.asAndroidBitmap().let {
        /*
                        Caso o bitmap seja nulo, apenas o callback será ativado
                        com um modelo sem caminho local.
                     */
        if (it == null) {
            onSaveEditImage(
                WMGalleryImageModel(
                    createdAt = Date(),
                    photoUrl = "",
                )
            )
            return
        }

        // Any file already at the new path is deleted, so the stream starts from an empty file.
        // The use block closes the stream even if compress throws.
        val newFile = context.createNewPhotoFile()
        if (newFile.exists()) {
            newFile.delete()
        }
        FileOutputStream(newFile).use { fos ->
            it.compress(Bitmap.CompressFormat.WEBP, 100, fos)
        }

        onSaveEditImage(
            WMGalleryImageModel(
                id = idOriginImage,
                createdAt = Date(),
                photoUrl = newFile.toURI().toString(),
                bitmapImage = it.asImageBitmap()
            )
        )
    }
}
