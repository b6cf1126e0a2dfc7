/*
 * Contract for a fragment-backed asset picker that reports the chosen asset through Callback and
 * refreshes from a list.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import androidx.fragment.app.Fragment

import com.torritec.sdk.data.Asset

interface AssetControls {
    fun getFragment(): Fragment

    fun interface Callback {
        fun onAssetSelected(asset: Asset)
    }

    fun setCallback(callback: Callback)
    fun update(currentAssets: List<Asset>, indexInType: Int)
}
