/*
 * Decides Samsung S23 or later purely from the strings it receives, with no runtime hardware
 * query.
 */
package com.torritec.sdk.camerax.managers.hardware

/**
 * [SamsungDeviceInfoManager] implementation
 *
 * Value for the samsungManufacturer and the set [s23OrHigherModels] must be passed from xml resources
 *
 */
internal class SamsungDeviceInfoManagerImpl(
    private val manufacturer: String,
    private val model: String,
    private val samsungManufacturer: String,
    private val s23OrHigherModels: Set<String>,
) : SamsungDeviceInfoManager {

    override fun isSamsungS23OrHigher(): Boolean {
        // The model must match a set entry exactly, including case, while the manufacturer
        // comparison ignores case.
        return s23OrHigherModels.contains(model) && manufacturer.equals(samsungManufacturer, true)
    }
}
