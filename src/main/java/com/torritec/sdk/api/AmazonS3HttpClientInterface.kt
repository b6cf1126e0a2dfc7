/*
 * Declares how a local media file is uploaded to a URL with extra headers, reporting progress
 * through a callback and returning the raw OkHttp response.
 */
package com.torritec.sdk.api

import okhttp3.Response
import java.io.IOException

interface AmazonS3HttpClientInterface {

    fun interface ProgressCallback {
        fun onUploadProgress(bytesUploaded: Long, bytesTotal: Long): Boolean
    }

    @Throws(IOException::class)
    fun uploadMediaFile(url: String,
                        filePath: String,
                        mediaType: String,
                        headers: List<List<String>>,
                        progressCallback: ProgressCallback): Response
}
