package com.torritec.sdk.extensions

private const val SUCCESSFUL_RESPONSE_START = 200
/**
 * Inclusive bound, so 299 counts as success and 300 does not.
 */
private const val SUCCESSFUL_RESPONSE_END = 299

/**
 * @return true if this HTTP response code is successful.
 */
fun Int.isStatusCodeSuccessful(): Boolean = this in SUCCESSFUL_RESPONSE_START..SUCCESSFUL_RESPONSE_END
