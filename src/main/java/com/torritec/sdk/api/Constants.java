/*
 * Holds the message used when an upload's progress callback stops it.
 */
package com.torritec.sdk.api;

public class Constants {
    public static final String UPLOAD_CANCELLED_BY_USER = "UPLOAD_CANCELLED_BY_USER";
}
