package com.torritec.sdk.extensions

/** Get the error message for an Exception, or "" if it can't be found. */
fun Throwable?.getErrorMessage(): String {
    // A null throwable and a throwable with no message both yield "".
    return this?.message ?: ""
}
