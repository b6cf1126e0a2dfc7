package com.torritec.sdk.extensions

private const val SUCCESSFUL_RESPONSE_START = 200
/**
 * Inclusive bound, so 299 counts as success and 300 does not.
 */
private const val SUCCESSFUL_RESPONSE_END = 299

/**
 * @param statusCode HTTP response code
 * @return true if [statusCode] is successful.
 */
fun isStatusCodeSuccessful(statusCode: Int): Boolean = statusCode in SUCCESSFUL_RESPONSE_START..SUCCESSFUL_RESPONSE_END
