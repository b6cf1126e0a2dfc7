/*
 * Builds a downsampled Drawable from a local or remote image URI on a background thread.
 * doInBackground first reads only the image bounds, then doubles inSampleSize until the pixel
 * count fits a budget, decodes the image with that sample size and wraps it in a BitmapDrawable.
 * The rawWidth and rawHeight fields carry the source size from the background step to
 * onPostExecute. onPostExecute passes them, with the drawable, to the delegate only when a
 * drawable was produced.
 */
package br.com.brabeza.design.imageeditor.tools.asynctask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask

import br.com.brabeza.design.imageeditor.tools.utils.Utils

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class MakeDrawableAsyncTask(context: Context,
                            private val mUri: Uri,
                            private val targetWidth: Int,
                            private val targetHeight: Int,
                            private val delegate: AsyncMakeDrawableResponse) : AsyncTask<Void, Void, Drawable?>() {

    interface AsyncMakeDrawableResponse {
        fun makeDrawableFinish(bitmapDrawable: Drawable, rawWidth: Int, rawHeight: Int)
    }

    /**
     * The context is held weakly so a pending task does not keep it alive; if it is cleared, local
     * reads and drawable creation are skipped and null is returned.
     */
    private val mContext: WeakReference<Context> = WeakReference(context)
    private var rawWidth: Int = 0
    private var rawHeight: Int = 0

    override fun doInBackground(vararg params: Void): Drawable? {

        var finalBitmap: Bitmap?
        var resultBitmapDrawable: BitmapDrawable? = null
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        //Decode the image size
        options.inJustDecodeBounds = true

        try {
            // Only http and https URIs are treated as remote and fetched over the
            // network.
            if (mUri.scheme == "http" || mUri.scheme == "https") {
                try {
                    val content = URL(mUri.toString().replace(" ", "%20")).content
                    // This decode reads only the bounds into options, so the scaling below gets
                    // the real size of remote images.
                    (content as InputStream).use { BitmapFactory.decodeStream(it, null, options) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed bounds fetch ends the task with null before any decoding.
                    return resultBitmapDrawable
                }
            } else {
                mContext.get()?.let { context ->
                    context.contentResolver.openInputStream(mUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                }
            }

            finalBitmap = null

            // The do-while(false) body runs exactly once.
            do {

                this.rawWidth = options.outWidth
                this.rawHeight = options.outHeight

                Runtime.getRuntime().gc()

                // The budget is one thirty-second of the maximum heap, converted to Int.
                val memory = (Runtime.getRuntime().maxMemory() / 8 / 4).toInt()

                val calculatedMemory = Math.min(targetWidth * targetHeight * 4, memory)


                //Find the correct scale value. It should be the power of 2
                run {
                    var temporaryMemoryCalculation = this.rawWidth * this.rawHeight

                    // For a 100x100 target with a larger heap budget, the cap is 40000; a 400x300
                    // source (120000) doubles inSampleSize to 2, giving 200*150 = 30000, and the
                    // loop stops.
                    while (temporaryMemoryCalculation > calculatedMemory) {
                        options.inSampleSize *= 2
                        temporaryMemoryCalculation = (this.rawWidth / options.inSampleSize) * (this.rawHeight / options.inSampleSize)
                    }
                }

                //Decode the image
                options.inJustDecodeBounds = false
                if (mUri.scheme == "http" || mUri.scheme == "https") {
                    try {
                        val url = URL(mUri.toString())
                        val connection = url.openConnection() as HttpURLConnection
                        try {
                            connection.doInput = true
                            connection.connect()
                            val input = connection.inputStream
                            finalBitmap = input.use { BitmapFactory.decodeStream(it, null, options) }
                        } finally {
                            connection.disconnect()
                        }
                    } catch (e: IOException) {
                        finalBitmap = null
                    }

                    if (finalBitmap == null) {
                        return resultBitmapDrawable
                    }
                } else {
                    // Local URIs are decoded through Utils.getBitmap with the computed options; a
                    // null bitmap or a cleared context ends the task with null.
                    this.mContext.get()?.let { context ->
                        finalBitmap = Utils.getBitmap(context, mUri, options)
                        if (finalBitmap == null) {
                            return resultBitmapDrawable
                        }
                    } ?: return resultBitmapDrawable
                }

                //Test the rotation correction only if the image has been decoded
                //Correct the rotation of the image
                val originalRatio = this.rawWidth.toFloat() / this.rawHeight
                var finalRatio = 0f
                finalBitmap?.let { finalRatio = it.width.toFloat() / it.height }

                // If the decoded bitmap's orientation is opposite to that of the bounds, the raw
                // size is swapped to match it: bounds of 4000x3000 (ratio 1.33) with a 750x1000
                // bitmap (0.75) are reported as 3000x4000.
                if (originalRatio < 1 && finalRatio > 1 || originalRatio > 1 && finalRatio < 1) {
                    val rawWidth = this.rawWidth
                    this.rawWidth = this.rawHeight
                    this.rawHeight = rawWidth
                }

                mContext.get()?.let { context -> resultBitmapDrawable = BitmapDrawable(context.resources, finalBitmap) }

            } while (false)

        } catch (e: FileNotFoundException) {
            // Image not found: no drawable is produced
        }

        // The result stays null if the file is missing or the context was cleared before the
        // drawable was built.
        return resultBitmapDrawable
    }

    override fun onPostExecute(result: Drawable?) {
        result?.let {
            // Nothing reaches the delegate when no drawable was made, so the delegate is never
            // told of a failure.
            this.delegate.makeDrawableFinish(it, this.rawWidth, this.rawHeight)
        }
    }
}
