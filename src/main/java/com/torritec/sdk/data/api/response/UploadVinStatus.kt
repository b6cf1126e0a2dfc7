/*
 * Upload state for one vehicle: stored file paths with their etags, a built flag, the video type
 * and a publish timestamp string.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class UploadVinStatus(
    @SerializedName("s3_files") val amazonS3PathToEtagMap: Map<String,String>,
    @SerializedName("built") val isBuilt: Boolean = false,
    @SerializedName("published_date") private val publishedDate: String,
    @SerializedName("video_type") val videoType: String? = null
) {
  companion object {
    /**
     * Expects fourteen digits with no separators, read in GMT: year, month, day, hour, minute,
     * second.
     */
    private val DATE_FORMAT: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).also {
      it.timeZone = TimeZone.getTimeZone("GMT")
    }
  }
  /**
   * Any parse failure, including a null or malformed string, returns null instead of throwing.
   */
  fun getPublishedDate(): Date? = try { synchronized(DATE_FORMAT) { DATE_FORMAT.parse(publishedDate) } } catch (e: Exception) { null }
}
