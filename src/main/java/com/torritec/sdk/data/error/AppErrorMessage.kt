/*
 * Shared error text; its constant reports an empty asset path.
 */
package com.torritec.sdk.data.error

object AppErrorMessage {
    const val EMPTY_ASSET_PATH_ERROR_MESSAGE: String = "Asset path is empty"
}
