/*
 * Reads a signed upload form: the getters reach into the nested form_data object and return null
 * whenever it is absent.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

class SignUploadResponse {
  @SerializedName("form_data")
  private var formData: FormData? = null

  class FormData {
    @SerializedName("action")
    var s3Url: String? = null
      private set
    @SerializedName("etag")
    var oldAssetEtag: String? = null
      private set
    @SerializedName("fields")
    var parameters: List<List<String>>? = null
      private set
  }

  fun getAmazonS3Url(): String?
  {
    return formData?.s3Url
  }

  fun getOldAssetEtag(): String?
  {
    return formData?.oldAssetEtag
  }

  fun getParameters(): List<List<String>>?
  {
    return formData?.parameters
  }
}
