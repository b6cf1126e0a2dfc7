/*
 * Contract for reporting SDK operation outcomes to an optional listener. Each operation has a
 * success method and an error method: login, logout, spin create, remove, copy, rename and upload,
 * and asset add-or-replace, remove and upload. The error methods take the failure message, except
 * for logout.
 */
package com.torritec.sdk.helper

import com.torritec.sdk.SdkEventListener
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin

interface SdkEventsHelper {
    /**
     * In SdkEventsHelperImpl a null listener turns every send call into a no-op; it is read on
     * each call.
     */
    var sdkEventListener: SdkEventListener?

    fun sendAddOrReplaceAssetErrorEvent(vinStock: String, asset: Asset, errorMessage: String)
    fun sendAddOrReplaceAssetEvent(vinStock: String, asset: Asset)
    fun sendCopySpinErrorEvent(vinStock: String, newVinStock: String, errorMessage: String)
    fun sendCopySpinEvent(vinStock: String, newVinStock: String)
    fun sendCreateSpinErrorEvent(vinStock: String, errorMessage: String)
    fun sendCreateSpinEvent(vinStock: String)
    fun sendLoginErrorEvent(email: String, errorMessage: String)
    fun sendLoginEvent(email: String)
    fun sendLogoutErrorEvent(email: String)
    fun sendLogoutEvent(email: String)
    /**
     * Asset is optional here; when it is null the implementation omits all asset properties.
     */
    fun sendRemoveAssetErrorEvent(
        vinStock: String,
        asset: Asset? = null,
        keepMedia: Boolean,
        errorMessage: String
    )

    fun sendRemoveAssetEvent(vinStock: String, asset: Asset, keepMedia: Boolean)
    fun sendRemoveSpinErrorEvent(vinStock: String, errorMessage: String)
    fun sendRemoveSpinEvent(vinStock: String)
    fun sendRenameSpinErrorEvent(vinStock: String, newVinStock: String, errorMessage: String)
    fun sendRenameSpinEvent(vinStock: String, newVinStock: String)
    fun sendUploadAssetErrorEvent(vinStock: String, asset: Asset, errorMessage: String)
    fun sendUploadAssetEvent(vinStock: String, asset: Asset)
    /**
     * When spin is null only the VIN and error are reported.
     */
    fun sendUploadSpinErrorEvent(vinStock: String, spin: Spin? = null, errorMessage: String)
    /**
     * Takes the spin rather than a VIN string; the VIN is read from spin.vinStock.
     */
    fun sendUploadSpinEvent(spin: Spin, uploadedCount: Int)
}
