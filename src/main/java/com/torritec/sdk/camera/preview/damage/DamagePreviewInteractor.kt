/*
 * Declares what the damage preview needs from data: log packets, the next numbered default tag for
 * a spin, and a tag composed from a close-up asset's metadata with per-field skips and DamageInfo
 * overrides.
 */
package com.torritec.sdk.camera.preview.damage

import com.torritec.sdk.SpinProvider
import com.torritec.sdk.UserAccountProvider
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.log.LogPacket

interface DamagePreviewInteractor {
    val userAccountProvider: UserAccountProvider
    val spinProvider: SpinProvider

    fun createLogPacket(): LogPacket

    fun getNextDefaultDamageTag(spin: Spin): String

    fun generateDamageTag(
        vinStock: String,
        assetIndex: Int,
        skipLocation: Boolean,
        skipType: Boolean,
        skipSeverity: Boolean,
        damageInfo: DamageInfo
    ): String
}
