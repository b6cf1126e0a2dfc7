package com.torritec.sdk

import com.torritec.sdk.data.Asset

/**
 * Progress listener for spin uploads; returning true asks the upload manager to try cancelling,
 * which may not take effect immediately.
 */
interface SpinUploadProgressCallback {

    /**
     * Called when progress started
     * @param asset - asset
     * @param bytesSent - bytes sent
     * @param totalBytes - total bytes
     * @return true if manager should try to cancel upload process
     */
    fun onSpinUploadProgress(asset: Asset?, bytesSent: Long, totalBytes: Long): Boolean
}
