/*
 * Maps an asset's position in an exterior capture set to the drawable resource of a car
 * placeholder image. There is a fixed list of images for set sizes 4, 6, 8, 10, 12, 16 and 24,
 * ordered by position. Any other set size falls back to the 24-image list and picks the image at
 * the proportional position. placeholderResource is the only entry point, and the object holds no
 * mutable state.
 */
package com.torritec.sdk.camera.cameranew.assetcontrols

import com.torritec.sdk.camera.R

object ExteriorPlaceholderProvider {
    /**
     * Each list's length must equal the set size it is matched to in placeholderResource, because
     * the index is used on it directly.
     */
    private val placeholders4 = listOf(
        R.drawable.ic_vector_car_placeholder_4_1,
        R.drawable.ic_vector_car_placeholder_4_2,
        R.drawable.ic_vector_car_placeholder_4_3,
        R.drawable.ic_vector_car_placeholder_4_4
    )

    private val placeholders6 = listOf(
        R.drawable.ic_vector_car_placeholder_6_1,
        R.drawable.ic_vector_car_placeholder_6_2,
        R.drawable.ic_vector_car_placeholder_6_3,
        R.drawable.ic_vector_car_placeholder_6_4,
        R.drawable.ic_vector_car_placeholder_6_5,
        R.drawable.ic_vector_car_placeholder_6_6
    )

    private val placeholders8 = listOf(
        R.drawable.ic_vector_car_placeholder_8_1,
        R.drawable.ic_vector_car_placeholder_8_2,
        R.drawable.ic_vector_car_placeholder_8_3,
        R.drawable.ic_vector_car_placeholder_8_4,
        R.drawable.ic_vector_car_placeholder_8_5,
        R.drawable.ic_vector_car_placeholder_8_6,
        R.drawable.ic_vector_car_placeholder_8_7,
        R.drawable.ic_vector_car_placeholder_8_8
    )

    private val placeholders10 = listOf(
        R.drawable.ic_vector_car_placeholder_10_1,
        R.drawable.ic_vector_car_placeholder_10_2,
        R.drawable.ic_vector_car_placeholder_10_3,
        R.drawable.ic_vector_car_placeholder_10_4,
        R.drawable.ic_vector_car_placeholder_10_5,
        R.drawable.ic_vector_car_placeholder_10_6,
        R.drawable.ic_vector_car_placeholder_10_7,
        R.drawable.ic_vector_car_placeholder_10_8,
        R.drawable.ic_vector_car_placeholder_10_9,
        R.drawable.ic_vector_car_placeholder_10_10
    )

    private val placeholders12 = listOf(
        R.drawable.ic_vector_car_placeholder_12_1,
        R.drawable.ic_vector_car_placeholder_12_2,
        R.drawable.ic_vector_car_placeholder_12_3,
        R.drawable.ic_vector_car_placeholder_12_4,
        R.drawable.ic_vector_car_placeholder_12_5,
        R.drawable.ic_vector_car_placeholder_12_6,
        R.drawable.ic_vector_car_placeholder_12_7,
        R.drawable.ic_vector_car_placeholder_12_8,
        R.drawable.ic_vector_car_placeholder_12_9,
        R.drawable.ic_vector_car_placeholder_12_10,
        R.drawable.ic_vector_car_placeholder_12_11,
        R.drawable.ic_vector_car_placeholder_12_12
    )

    private val placeholders16 = listOf(
        R.drawable.ic_vector_car_placeholder_16_1,
        R.drawable.ic_vector_car_placeholder_16_2,
        R.drawable.ic_vector_car_placeholder_16_3,
        R.drawable.ic_vector_car_placeholder_16_4,
        R.drawable.ic_vector_car_placeholder_16_5,
        R.drawable.ic_vector_car_placeholder_16_6,
        R.drawable.ic_vector_car_placeholder_16_7,
        R.drawable.ic_vector_car_placeholder_16_8,
        R.drawable.ic_vector_car_placeholder_16_9,
        R.drawable.ic_vector_car_placeholder_16_10,
        R.drawable.ic_vector_car_placeholder_16_11,
        R.drawable.ic_vector_car_placeholder_16_12,
        R.drawable.ic_vector_car_placeholder_16_13,
        R.drawable.ic_vector_car_placeholder_16_14,
        R.drawable.ic_vector_car_placeholder_16_15,
        R.drawable.ic_vector_car_placeholder_16_16
    )

    /**
     * Also serves as the fallback source for set sizes that have no list of their own.
     */
    private val placeholders24 = listOf(
        R.drawable.ic_vector_car_placeholder_24_1,
        R.drawable.ic_vector_car_placeholder_24_2,
        R.drawable.ic_vector_car_placeholder_24_3,
        R.drawable.ic_vector_car_placeholder_24_4,
        R.drawable.ic_vector_car_placeholder_24_5,
        R.drawable.ic_vector_car_placeholder_24_6,
        R.drawable.ic_vector_car_placeholder_24_7,
        R.drawable.ic_vector_car_placeholder_24_8,
        R.drawable.ic_vector_car_placeholder_24_9,
        R.drawable.ic_vector_car_placeholder_24_10,
        R.drawable.ic_vector_car_placeholder_24_11,
        R.drawable.ic_vector_car_placeholder_24_12,
        R.drawable.ic_vector_car_placeholder_24_13,
        R.drawable.ic_vector_car_placeholder_24_14,
        R.drawable.ic_vector_car_placeholder_24_15,
        R.drawable.ic_vector_car_placeholder_24_16,
        R.drawable.ic_vector_car_placeholder_24_17,
        R.drawable.ic_vector_car_placeholder_24_18,
        R.drawable.ic_vector_car_placeholder_24_19,
        R.drawable.ic_vector_car_placeholder_24_20,
        R.drawable.ic_vector_car_placeholder_24_21,
        R.drawable.ic_vector_car_placeholder_24_22,
        R.drawable.ic_vector_car_placeholder_24_23,
        R.drawable.ic_vector_car_placeholder_24_24
    )

    /**
     * The index is expected to lie in 0 until total. For a listed size, an index outside that
     * range makes the list lookup throw. For any other size, total must be non-zero because it
     * divides.
     */
    fun placeholderResource(index: Int, total: Int): Int {
        return when (total) {
            ASSET_NUMBER_4 -> placeholders4[index]
            ASSET_NUMBER_6 -> placeholders6[index]
            ASSET_NUMBER_8 -> placeholders8[index]
            ASSET_NUMBER_10 -> placeholders10[index]
            ASSET_NUMBER_12 -> placeholders12[index]
            ASSET_NUMBER_16 -> placeholders16[index]
            ASSET_NUMBER_24 -> placeholders24[index]
            else -> {
                // Integer arithmetic multiplies before dividing, so truncation happens once. For
                // total 5: index 3 gives 24 × 3 / 5 = 14, and index 4 gives 19, always below 24.
                // For a total above 24, such as 36, indexes 0 and 1 both map to 0, so neighbouring
                // assets can share an image.
                placeholders24[placeholders24.size * index / total]
            }
        }
    }

    /**
     * These values double as the lengths of the lists they select.
     */
    private const val ASSET_NUMBER_4 = 4
    private const val ASSET_NUMBER_6 = 6
    private const val ASSET_NUMBER_8 = 8
    private const val ASSET_NUMBER_10 = 10
    private const val ASSET_NUMBER_12 = 12
    private const val ASSET_NUMBER_16 = 16
    private const val ASSET_NUMBER_24 = 24
}
