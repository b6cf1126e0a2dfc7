/*
 * Wraps an outcome as either a success value or a failure throwable.
 */
package com.torritec.sdk.data.model

sealed class Data<T> {
    data class Success<T>(val value: T) : Data<T>()
    data class Failure<T>(val throwable: Throwable) : Data<T>()
}
