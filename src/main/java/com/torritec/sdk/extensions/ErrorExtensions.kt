package com.torritec.sdk.extensions

/** Get the error message for an Exception, or "" if it can't be found. */
fun getErrorMessage(e: Throwable?): String {
    // A null throwable and a throwable with no message both yield "".
    return e?.message ?: ""
}
