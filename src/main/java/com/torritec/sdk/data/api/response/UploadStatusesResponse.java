/*
 * Maps an upload-status reply. upload_statuses becomes a map from VIN to UploadVinStatus, and each
 * status holds its s3_files map from storage path to etag, a published date, a built flag and a
 * video type. Both maps start empty in the no-argument constructors, so a reply without those keys
 * yields empty maps rather than null. getPublishedDate turns the raw published_date text into a
 * Date with one formatter shared by all instances.
 */
package com.torritec.sdk.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class UploadStatusesResponse {

    @SerializedName("upload_statuses")
    private final Map<String, UploadVinStatus> vinToUploadStatusMap;

    public UploadStatusesResponse() {
        this.vinToUploadStatusMap = new HashMap<>();
    }

    public Map<String, UploadVinStatus> getVinToUploadStatusMap() {
        return vinToUploadStatusMap;
    }

    public static final class UploadVinStatus {

        private static final DateFormat DATE_FORMAT;

        static {
            DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        @SerializedName("s3_files")
        private final Map<String, String> amazonS3PathToEtagMap;

        @SerializedName("published_date")
        private String publishedDate;

        @SerializedName("built")
        private boolean isBuilt;

        @SerializedName("video_type")
        private String videoType;

        public UploadVinStatus() {
            this.amazonS3PathToEtagMap = new HashMap<>();
        }

        public Map<String, String> getAmazonS3PathToEtagMap() {
            return amazonS3PathToEtagMap;
        }

        /**
         * Returns null when published_date is missing, because parse throws on null, or when it
         * does not match the pattern, because every exception is caught.
         */
        public Date getPublishedDate() {
            try {
                return DATE_FORMAT.parse(publishedDate);
            } catch (Exception unused) {
                return null;
            }
        }

        public String getVideoType() {
            return videoType;
        }

        public boolean isBuilt() {
            return isBuilt;
        }
    }
}
