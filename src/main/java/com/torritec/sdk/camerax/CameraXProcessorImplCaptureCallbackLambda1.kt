/*
 * Runs one of two jobs chosen by kind: forwarding the processor's current ISO, or preparing a
 * gallery fragment's images for upload. For the gallery, marked paths are first copied into local
 * storage. Local images are then downsampled, rotated by their EXIF orientation and WebP-encoded
 * into an octet-stream request body, while http paths are kept without a body. The collected
 * PhotoUploadModel list is handed back to the fragment on its main-thread executor.
 */
package com.torritec.sdk.camerax

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import br.com.brabeza.cockpit.datastock.models.PhotoUploadModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import br.com.brabeza.tracking.datalog.BrabezaDataLog
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

import kotlin.math.roundToInt

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// Kind 0 reports the ISO value of a CameraXProcessorImpl; any other kind prepares the images of an IncludeGalleryFragment
internal
class CameraXProcessorImplCaptureCallbackLambda1(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        // The target must have the type its kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                val impl = target as CameraXProcessorImpl
                // The ISO is read when run executes, not when the Runnable was built, and a null
                // sensorsCallback makes this a no-op.
                impl.sensorsCallback?.onIsoUpdated(impl.currentSensorIso)
            }
            else -> loadGalleryImages(target as IncludeGalleryFragment)
        }
    }

    private fun loadGalleryImages(fragment: IncludeGalleryFragment) {
        val photos = ArrayList<PhotoUploadModel>()
        // A null images list skips the loop, and the empty list is still delivered at the end.
        fragment.args.images?.forEachIndexed { index, image ->
            var path: String? = image
            // Paths containing the "wm-app-pj" marker are downloaded first. If that fails, the
            // image is dropped but its index is still consumed, so later photos keep their
            // original positions and indices can have gaps.
            if (image.contains("wm-app-pj")) {
                path = downloadSoonImage(fragment, image)
            }
            if (path != null) {
                // Downloaded copies come back as file: URIs, so they are encoded here too; only
                // paths still beginning with "http" get no body.
                val body = if (!path.startsWith("http")) createRequestBody(fragment, path) else null
                photos.add(PhotoUploadModel(path, index, body = body))
            }
        }
        // Runs after every image has been handled, so the fragment receives the whole list in one
        // call on its main-thread executor.
        fragment.appExecutors.mainThread.execute { fragment.onImagesPrepared(photos) }
    }

    // Copies the remote image into app storage and returns its file URI, or null when the copy fails
    private fun downloadSoonImage(fragment: IncludeGalleryFragment, url: String): String? {
        val viewModel = fragment.viewModel
        return try {
            val connection: URLConnection = URL(url).openConnection()
            connection.doInput = true
            connection.connect()
            val inputStream: InputStream = connection.getInputStream()
            // If the data can't be decoded, bitmap is null and the compress call below throws,
            // which the catch turns into a null result.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            // The copy is written as JPEG at quality 100 into a private app directory.
            val dir = ContextWrapper(viewModel.context).getDir("soonImage", Context.MODE_PRIVATE)
            val file = File(dir, "soonImage.jpg")
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
            }
            file.toURI().toString()
        } catch (e: Exception) {
            // The data log entry is written only when the exception has a message. Crashlytics
            // always gets the url and Flow keys, and it logs the text "null" when there is no
            // message.
            e.message?.let { message ->
                BrabezaDataLog.info(
                    "Error: $message",
                    viewModel,
                    "Flow upload soon image",
                    BrabezaActionType.FAILED
                )
            }
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("url", url)
            crashlytics.setCustomKey("Flow", "Upload Soon Image")
            crashlytics.log(e.message.toString())
            null
        }
    }

    private fun createRequestBody(fragment: IncludeGalleryFragment, path: String): RequestBody {
        val uri = Uri.parse(path)
        // This first pass decodes only the bounds. With no attached context, or when opening or
        // decoding fails (the exception goes to Crashlytics), bounds is null, both sizes fall back
        // to 0, and the sample size becomes 1.
        val bounds: BitmapFactory.Options? = if (fragment.context != null) {
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                val stream = fragment.requireContext().contentResolver.openInputStream(uri)
                BitmapFactory.decodeStream(stream, null, options)
                stream?.close()
                options
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        } else {
            null
        }
        val outWidth = bounds?.outWidth ?: 0
        val outHeight = bounds?.outHeight ?: 0

        // Downsample images larger than 1920x1080
        val sampleSize = if (outHeight <= 1080 && outWidth <= 1920) {
            1
        } else {
            // Each side is divided by its limit and rounded, and the smaller ratio wins: 4000x3000
            // gives min(round(2.78), round(2.08)) = 2. A narrow, tall 900x2000 image gives min(2,
            // 0) = 0, which BitmapFactory treats like 1.
            minOf((outHeight.toFloat() / 1080).roundToInt(), (outWidth.toFloat() / 1920).roundToInt())
        }

        // A fresh stream is opened for each pass because the previous one was consumed and closed.
        // With no context there is no orientation, so no rotation.
        val exifStream = fragment.context?.contentResolver?.openInputStream(uri)
        val orientation = exifStream?.let { ExifInterface(it) }
            ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        exifStream?.close()

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        // Without a context this stream is null, no bitmap is decoded, and the method returns a
        // zero-byte body.
        val imageStream = fragment.context?.contentResolver?.openInputStream(uri)
        val bitmap: Bitmap? = BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()

        val matrix = Matrix()
        // Only the three rotation tags change the matrix; normal, flipped and transposed
        // orientations leave it as identity.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        val rotated = bitmap?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }

        val output = ByteArrayOutputStream()
        // Lower the quality until the image fits in 5 MB
        if (rotated != null) {
            var quality = 90
            // Quality steps through 90, 80 … 10, and reset clears the previous attempt each time.
            // After the pass at 10 the loop ends even if the output is still over the limit.
            do {
                output.reset()
                rotated.compress(Bitmap.CompressFormat.WEBP, quality, output)
                quality -= 10
            } while (quality > 0 && output.size() > 5000000)
        }
        val body = output.toByteArray().toRequestBody("application/octet-stream".toMediaType())
        output.flush()
        output.close()
        return body
    }
}
