/*
 * Builds a list of asset indexInType values in which the entry at position i is moved to position
 * (s + i) mod n, where s is the position of the asset whose indexInType equals startIndex. It also
 * shifts initialDriverIndex back by s, wrapping modulo n. If no asset matches, the values are
 * returned in their original order.
 */
package com.torritec.sdk.camera.cameranew.main2.viewmodel

import com.torritec.sdk.data.Asset

class AssetsIndicesHelper(private val assets: List<Asset>, private val startIndex: Int, private val initialDriverIndex: Int) {

    /**
     * Only updateChangedIndices assigns this, so it stays 0 when no asset matches startIndex. Read
     * it after calling getNewAssetsIndices.
     */
    var newDriverIndex: Int = 0
        private set

    fun getNewAssetsIndices(): List<Int> {
        val assetsSize = assets.size
        // The list is pre-filled with zeros so updateChangedIndices can write entries by position
        // instead of in order.
        val result = ArrayList<Int>(assetsSize)
        for (i in 0 until assetsSize) {
            result.add(0)
        }

        val indexOfStartingAsset = indexOfStartingAsset

        if (indexOfStartingAsset == INDEX_UNDEFINED) {
            for (i in 0 until assetsSize) {
                result[i] = assets[i].indexInType
            }
            return result
        }

        updateChangedIndices(indexOfStartingAsset, result)
        return result
    }

    private val indexOfStartingAsset: Int
        get() {
            var indexOfStartingAsset = INDEX_UNDEFINED
            for (i in assets.indices) {
                val asset = assets[i]
                // The loop does not break, so if several assets match, the last one wins.
                if (asset.indexInType == startIndex) {
                    indexOfStartingAsset = i
                }
            }
            return indexOfStartingAsset
        }

    private fun updateChangedIndices(indexOfStartingAsset: Int, changedIndices: MutableList<Int>) {
        val assetsSize = assets.size
        // Example: n=4, s=1, initialDriverIndex=0 gives 0-1<0, so the result is 0+4-1=3.
        newDriverIndex = if (initialDriverIndex - indexOfStartingAsset >= 0) {
            initialDriverIndex - indexOfStartingAsset
        } else {
            initialDriverIndex + (assetsSize - indexOfStartingAsset)
        }
        // rotate the assets so that the starting asset lands at position 0
        var position = indexOfStartingAsset
        for (i in 0 until assetsSize) {
            // Position wraps to 0 after n-1. With n=4 and s=1, assets 0..3 are written to
            // positions 1, 2, 3, 0.
            if (position == assetsSize) {
                position = 0
            }
            changedIndices[position] = assets[i].indexInType
            position++
        }
    }

    companion object {

        private const val INDEX_UNDEFINED = -1
    }
}
