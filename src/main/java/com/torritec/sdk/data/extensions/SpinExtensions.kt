package com.torritec.sdk.data.extensions

import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Asset.Type as AssetType
import com.torritec.sdk.data.Spin

/**
 * Get spin assets of the given type, filtered by group and media kind
 * @param type asset type to select
 * @param isVideo whether to keep video assets (true) or non-video assets (false)
 * @param indexGroup group index the assets must belong to
 */
fun Spin.getGroupAssets(
    type: AssetType,
    isVideo: Boolean,
    indexGroup: Int
): List<Asset> = getAssetsByType(type)
    .filter { asset -> (asset.group == indexGroup) && (asset.isVideo() == isVideo) }
