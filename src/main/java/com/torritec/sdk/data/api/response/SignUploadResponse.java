/*
 * Reads a signed-upload reply. Gson fills the nested FormData from form_data, turning its action,
 * etag and fields keys into the upload URL, the etag of the asset already stored and the form
 * parameters. The outer getters hand out those three values.
 */
package com.torritec.sdk.data.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SignUploadResponse {

    @SerializedName("form_data")
    private FormData formData;

    public String getAmazonS3Url() {
        return (formData == null ? null : formData.s3Url);
    }

    /**
     * Unlike getAmazonS3Url, this reads formData with no null check, so it needs a reply that
     * carried form_data; the same holds for getParameters.
     */
    public String getOldAssetEtag() {
        return formData.oldAssetEtag;
    }

    public List<List<String>> getParameters() {
        return formData.parameters;
    }

    public static class FormData {

        @SerializedName("action")
        private String s3Url;

        @SerializedName("etag")
        private String oldAssetEtag;

        @SerializedName("fields")
        private List<List<String>> parameters;

        /**
         * Private: FormData is only built by Gson through reflection.
         */
        private FormData() {}
    }
}
