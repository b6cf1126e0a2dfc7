package com.torritec.sdk.camera.preview.damage.model

import com.torritec.sdk.data.damagetag.DamageData

/**
 * Pairs damage data with its name and mutable selected and disabled flags.
 */
data class DamageDataViewItem(
    val damageData: DamageData,
    val name: String,
    var isSelected: Boolean,
    var isDisabled: Boolean
)
