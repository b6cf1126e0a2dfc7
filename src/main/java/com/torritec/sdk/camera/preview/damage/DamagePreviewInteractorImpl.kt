/*
 * Builds damage tags for close-up assets of a spin. generateDamageTag loads the spin and reads the
 * close-up asset's location, description and severity unless each is skipped. Any field present in
 * DamageInfo then overrides its value, and AssetFactory turns the three into a tag. When that tag
 * is the bare word "DAMAGE", the asset's existing tag is kept if it starts with "DAMAGE".
 * Otherwise getNextDefaultDamageTag supplies the next free number.
 */
package com.torritec.sdk.camera.preview.damage

import com.torritec.sdk.SpinProvider
import com.torritec.sdk.UserAccountProvider
import com.torritec.sdk.common.AssetFactory
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.log.LogPacket
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Flag key that getDamageAssets uses to select damage close-ups.
 */
private const val IS_DAMAGE = "isDamage"

class DamagePreviewInteractorImpl(
    override val userAccountProvider: UserAccountProvider,
    override val spinProvider: SpinProvider
) : DamagePreviewInteractor {

    override fun createLogPacket(): LogPacket {
        // Carries the account email and the current thread's stack trace, captured here so it
        // includes this call.
        return LogPacket()
            .setUser(userAccountProvider.account.getEmail())
            .setStackTraceElements(Thread.currentThread().stackTrace)
    }

    override fun generateDamageTag(
        vinStock: String,
        assetIndex: Int,
        skipLocation: Boolean,
        skipType: Boolean,
        skipSeverity: Boolean,
        damageInfo: DamageInfo
    ): String {

        val spin = spinProvider.loadSpin(vinStock)
        val currentAsset = getCurrentAsset(spin, assetIndex)
        var currentAssetLocation = getCurrentAssetLocation(currentAsset, skipLocation)
        var currentAssetType = getCurrentAssetType(currentAsset, skipType)
        var currentAssetSeverity = getCurrentAssetSeverity(currentAsset, skipSeverity)

        // Location wins over hotspot region. If hasLocation is true but location is null, the
        // hotspot name is used, and if both are null the field becomes null even when it was not
        // skipped.
        if (damageInfo.hasLocation() || damageInfo.hasHotSpotRegion()) {
            currentAssetLocation = damageInfo.location?.name
                ?: damageInfo.hotspotRegion?.name
        }

        if (damageInfo.hasType()) {
            // If hasType is true but type is null, the asset's value is replaced with null;
            // severity below behaves the same way.
            currentAssetType = damageInfo.type?.name
        }

        if (damageInfo.hasSeverity()) {
            currentAssetSeverity = damageInfo.severity?.name
        }

        var currentTag = AssetFactory.getTagFromDamageMetadata(
            currentAssetLocation,
            currentAssetType,
            currentAssetSeverity
        )

        currentTag = getCurrentTag(
            currentTag,
            currentAsset,
            spin
        )
        return currentTag
    }

    override fun getNextDefaultDamageTag(spin: Spin): String {
        var maxNumber = 0
        val damageAssets = getDamageAssets(spin)
        for (asset in damageAssets) {
            if (null != asset.tag && asset.tag.startsWith("DAMAGE")) {
                // Only "DAMAGE", one whitespace character and digits match. For example, tags
                // "DAMAGE 2" and "DAMAGE 7" give maxNumber 7 and return "DAMAGE 8", while "DAMAGE
                // 3a" and "DAMAGE" alone are ignored. With no matches the result is "DAMAGE 1".
                val matcher = Pattern.compile("DAMAGE\\s(\\d+)+")
                    .matcher(asset.tag)
                if (matcher.matches()) {
                    val groupText = matcher.group(1)
                    val number = groupText?.toInt() ?: 0
                    if (number > maxNumber) {
                        maxNumber = number
                    }
                }
            }
        }
        return "DAMAGE" + " " + (maxNumber + 1)
    }

    /**
     * When there is no close-up at this index the result is null, and all three metadata fields
     * then start as null.
     */
    private fun getCurrentAsset(spin: Spin, assetIndex: Int): Asset? =
        spin.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, assetIndex)

    private fun getCurrentAssetLocation(asset: Asset?, skip: Boolean): String? {
        return if (asset != null && !skip) asset.location else null
    }

    private fun getCurrentAssetType(asset: Asset?, skip: Boolean): String? {
        return if (asset != null && !skip) asset.description else null
    }

    private fun getCurrentAssetSeverity(asset: Asset?, skip: Boolean): String? {
        return if (asset != null && !skip) asset.severity else null
    }

    private fun getCurrentTag(tag: String, asset: Asset?, spin: Spin): String {
        var currentTag = tag
        // The bare-word check ignores case, but the prefix check on the kept asset tag does not.
        // For example, an asset tag "damage 4" is not kept and a new number is assigned.
        if (tag.equals("DAMAGE", ignoreCase = true)) {
            // A missing asset or tag gives "", which fails the prefix check and leads to a new
            // default tag.
            currentTag = if (asset?.tag != null) asset.tag else ""
            if (!currentTag.startsWith("DAMAGE")) {
                currentTag = getNextDefaultDamageTag(spin)
            }
        }
        return currentTag
    }

    private fun getDamageAssets(spin: Spin): List<Asset> {
        val map: MutableMap<String, Boolean> = HashMap()
        map[IS_DAMAGE] = true
        return spin.getAssetsByTypeAndFlags(Asset.Type.CLOSEUP, map)
    }
}
