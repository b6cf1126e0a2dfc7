/*
 * Models an error reply from the API. Gson fills errorCode and reason from the body's error_code
 * and reason keys, and the caller can record the HTTP status with setHttpCode. The SC-n constants
 * are the error code strings that getErrorCode() can be compared against, and the setters return
 * the same instance so calls can be chained.
 */
package com.torritec.sdk.data.api.response;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse {

    /**
     * These are strings, so compare them with equals, not ==.
     */
    public static final String ERROR_MISSING_TOKEN = "SC-1";
    public static final String ERROR_LOGIN_AGAIN = "SC-2";
    public static final String ERROR_BAD_OR_EXPIRED_TOKEN = "SC-3";
    public static final String ERROR_MISSING_EMAIL_OR_PASSWORD = "SC-4";
    public static final String ERROR_BAD_EMAIL_OR_PASSWORD = "SC-5";
    public static final String ERROR_VIN_OR_STOCK_REQUIRED = "SC-6";
    public static final String ERROR_VEHICLE_NOT_FOUND = "SC-7";
    public static final String ERROR_VIN_REQUIRED = "SC-8";
    public static final String ERROR_CONTENT_TYPE_REQUIRED = "SC-9";
    public static final String ERROR_NUMERIC_INDEX_REQUIRED = "SC-10";
    public static final String ERROR_INVALID_INDEX = "SC-11";
    public static final String ERROR_GROUP_REQUIRED = "SC-12";
    public static final String ERROR_INVALID_DATA_ROLE = "SC-13";
    public static final String ERROR_INVALID_CONTENT_TYPE = "SC-14";

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("reason")
    private String reason;

    private int httpCode;

    public String getErrorCode() {
        return errorCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getReason() {
        return reason;
    }

    public ErrorResponse setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public ErrorResponse setHttpCode(int httpCode) {
        this.httpCode = httpCode;
        return this;
    }

    public ErrorResponse setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
