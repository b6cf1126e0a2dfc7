/*
 * Downloads an image URL into a full-size Bitmap on a background thread. On the main thread it
 * then hands the bitmap to the delegate, tagged with the list position the task was started for,
 * or reports a failure.
 */
package br.com.brabeza.design.imageeditor.tools.asynctask

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

import java.net.HttpURLConnection
import java.net.URL

class ImageToBitmapAsyncTask(private val src: String,
                             private val position: Int,
                             private val delegate: AsyncImageUrlToBitmap) : AsyncTask<Void, Void, Bitmap?>() {

    interface AsyncImageUrlToBitmap {
        fun saveImageUrlBitmap(position: Int, bitmap: Bitmap)
        fun loadImageFailed()
    }

    override fun doInBackground(vararg params: Void): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        options.inJustDecodeBounds = true

        var bitmap: Bitmap? = null

        try {
            val url = URL(this.src)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                //InputStream
                bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                // Disconnect runs in finally, so the connection is released even when decoding
                // throws.
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Any failure, from a malformed URL to a network or decode error, is printed and
            // leaves the result null, which onPostExecute reports through loadImageFailed.
            e.printStackTrace()
        }

        return bitmap
    }

    override fun onPostExecute(result: Bitmap?) {
        result?.let {
            this.delegate.saveImageUrlBitmap(this.position, it)
        } ?: this.delegate.loadImageFailed()
    }
}
