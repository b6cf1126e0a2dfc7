/*
 * Carries a server error's code string, HTTP status and reason text, filled by Gson or built in
 * code through chaining setters.
 */
package com.torritec.sdk.data.api.response

import com.google.gson.annotations.SerializedName

class ErrorResponse {
  /**
   * Known values of error_code, kept as plain strings, so matching against getErrorCode() is exact
   * string equality and is false when the field is null.
   */
  companion object {
    const val ERROR_MISSING_TOKEN = "SC-1"
    const val ERROR_LOGIN_AGAIN = "SC-2"
    const val ERROR_BAD_OR_EXPIRED_TOKEN = "SC-3"
    const val ERROR_MISSING_EMAIL_OR_PASSWORD = "SC-4"
    const val ERROR_BAD_EMAIL_OR_PASSWORD = "SC-5"
    const val ERROR_VIN_OR_STOCK_REQUIRED = "SC-6"
    const val ERROR_VEHICLE_NOT_FOUND = "SC-7"
    const val ERROR_VIN_REQUIRED = "SC-8"
    const val ERROR_CONTENT_TYPE_REQUIRED = "SC-9"
    const val ERROR_NUMERIC_INDEX_REQUIRED = "SC-10"
    const val ERROR_INVALID_INDEX = "SC-11"
    const val ERROR_GROUP_REQUIRED = "SC-12"
    const val ERROR_INVALID_DATA_ROLE = "SC-13"
    const val ERROR_INVALID_CONTENT_TYPE = "SC-14"
  }

  @SerializedName("error_code")
  private var errorCode: String? = null
  /**
   * Stays 0 until it is set.
   */
  private var httpCode = 0
  @SerializedName("reason")
  private var reason: String? = null

  fun getErrorCode(): String? {
    return errorCode
  }

  fun getHttpCode(): Int {
    return httpCode
  }

  fun getReason(): String? {
    return reason
  }

  /**
   * Each setter returns this, so a response can be built in one chain, such as
   * ErrorResponse().setHttpCode(401).setReason(text).
   */
  fun setErrorCode(errorCode: String?): ErrorResponse {
    this.errorCode = errorCode
    return this
  }

  fun setHttpCode(httpCode: Int): ErrorResponse {
    this.httpCode = httpCode
    return this
  }

  fun setReason(reason: String?): ErrorResponse {
    this.reason = reason
    return this
  }


}
