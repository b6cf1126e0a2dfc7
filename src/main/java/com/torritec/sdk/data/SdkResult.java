/*
 * Carries the outcome of an SDK operation: an error code, a status code, a message and a cause,
 * where NO_ERROR means success. Setters return this, cast to the caller's subclass type, so calls
 * can be chained on subclasses.
 */
package com.torritec.sdk.data;

public class SdkResult {
    /**
     * All four fields are transient, so Gson and Java serialization skip them when a subclass is
     * serialized.
     */
    private transient Throwable cause;
    private transient SdkError error = SdkError.NO_ERROR;
    private transient String message;
    private transient int statusCode;

    public SdkResult() {}

    public SdkResult(SdkResult result) {
        this.error = result.error;
        this.statusCode = result.statusCode;
        this.message = result.message;
        this.cause = result.cause;
    }

    public Throwable getCause() {
        return cause;
    }

    public SdkError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isValid() {
        return this.error == SdkError.NO_ERROR;
    }

    /**
     * T is inferred from the call site; asking for a subclass this object is not an instance of
     * throws ClassCastException where the result is assigned.
     */
    public <T extends SdkResult> T setCause(Throwable cause) {
        this.cause = cause;
        //noinspection unchecked
        return (T) this;
    }

    public <T extends SdkResult> T setError(SdkError error) {
        this.error = error;
        //noinspection unchecked
        return (T) this;
    }

    public <T extends SdkResult> T setMessage(String message) {
        this.message = message;
        //noinspection unchecked
        return (T) this;
    }

    public <T extends SdkResult> T setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        //noinspection unchecked
        return (T) this;
    }
}
