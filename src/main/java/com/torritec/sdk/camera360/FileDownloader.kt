/*
 * Downloads a URL with OkHttp on a coroutine dispatcher, either into memory or into a file.
 * downloadFile runs the blocking call and rejects non-2xx or bodiless responses with a
 * TorriTecError. It then copies the body through a 64 KiB buffer while reporting integer
 * percentages to the callback. downloadToFile reuses downloadFile and writes the whole byte array
 * to the destination in one step, so the full file is held in memory first. Errors from the
 * network or the file stream propagate to the caller.
 */
package com.torritec.sdk.camera360

import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Class for downloading files
 *
 * @param client Network client interface
 * @param dispatcher Coroutine dispatcher
 */
class FileDownloader internal constructor(
    private val client: OkHttpClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * Read chunk size of 65536 bytes, so each read copies at most 64 KiB.
         */
        private const val BUFFER_SIZE: Int = 65536
        private const val PERCENT_100 = 100
    }

    /**
     * Downloads file as a byte array. Network call is wrapped in "withContext(dispatcher) { }".
     *
     * @param fileUrl url of file to download
     * @param progress callback with download progress
     *
     * @return downloaded data, or throws exception on error
     */
    suspend fun downloadFile(
        fileUrl: String,
        progress: (Int) -> Unit
    ): ByteArray {
        return withContext(dispatcher) {
            Timber.i("downloading $fileUrl")

            val request = Request.Builder()
                .url(fileUrl)
                .build()
            // execute() blocks the thread, which is why the call runs inside
            // withContext(dispatcher).
            client.newCall(request).execute().use { response ->
            val body = response.body
            val responseCode = response.code

            if (responseCode !in 200..299 || body == null) {
                throw TorriTecError(TorriTecErrorCode.IO_ERROR, "Failed to download file, code $responseCode")
            }

            val buffer = ByteArray(BUFFER_SIZE)
            val inputStream = body.byteStream()
            val outputStream = ByteArrayOutputStream()

            val length = body.contentLength()
            var total = 0L
            var count = inputStream.read(buffer)
            var percent: Int
            // loop through the streamed data and report the progress
            while (count != -1) {
                outputStream.write(buffer, 0, count)
                total += count
                // Percent is bytes read so far over the declared length, computed as a Long before
                // conversion; for example, 32768 of 131072 bytes gives 100 * 32768 / 131072 = 25.
                if (length > 0) {
                    percent = (PERCENT_100 * total / length).toInt()
                    progress.invoke(percent)
                }
                count = inputStream.read(buffer)
            }

            // return the data
            outputStream.toByteArray()
            }
        }
    }

    /**
     * Downloads file. Network call is wrapped in "withContext(dispatcher) { }".
     *
     * @param fileUrl url of file to download
     * @param destFile destination file path
     * @param progress callback with download progress
     *
     * @return downloaded file, or throws exception on error
     */
    suspend fun downloadToFile(
        fileUrl: String,
        destFile: File,
        progress: (Int) -> Unit
    ): File {
        return withContext(dispatcher) {
            Timber.i("downloading $fileUrl to ${destFile.name}")

            // downloadFile enters the same dispatcher again, so progress callbacks run on that
            // dispatcher's threads.
            val data = downloadFile(fileUrl, progress)

            // write data to destination, and return
            FileOutputStream(destFile).use { fos ->
                fos.write(data, 0, data.size)
            }
            destFile
        }
    }
}
