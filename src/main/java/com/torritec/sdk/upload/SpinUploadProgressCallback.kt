/*
 * Defines the callbacks through which a spin upload reports its progress in bytes for the asset
 * currently being sent. It also reports the final success or failure, with both outcomes
 * identified by the spin's vinStock, which may be null.
 */
package com.torritec.sdk.upload

import com.torritec.sdk.data.Asset

interface SpinUploadProgressCallback {

    /**
     * Reports upload progress to caller
     *
     * @param currentAsset The asset currently being uploaded
     * @param spinBytesUploaded The number of bytes uploaded for this spin
     * @param spinBytesTotal The total number of bytes for this spin
     */
    fun onSpinUploadProgress(currentAsset: Asset, spinBytesUploaded: Long, spinBytesTotal: Long): Boolean

    /**
     * Called on spin upload success
     * @param vinStock the vinStock id for the spin
     */
    fun onSuccess(vinStock: String)

    /**
     * Called on spin failure
     * @param vinStock the vinStock id for the spin
     * @param error the error that was the cause for failure
     */
    fun onFailure(vinStock: String, error: Throwable)

}
