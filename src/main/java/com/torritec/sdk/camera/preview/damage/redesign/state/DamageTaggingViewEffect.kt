/*
 * Declares, as one sealed type, the effects a damage tagging screen can emit: showing or hiding
 * loading progress, discard and error prompts, the location, type and severity tagging fragments,
 * and the chosen damage info.
 */
package com.torritec.sdk.camera.preview.damage.redesign.state

import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type

/**
 * Because the class is sealed, a when over these subclasses can cover every case without an else
 * branch.
 */
sealed class DamageTaggingViewEffect {
    object ShowLoadingProgress : DamageTaggingViewEffect()
    object HideLoadingProgress : DamageTaggingViewEffect()
    data class ShowDiscardDialog(val promptInfo: PromptInfo) : DamageTaggingViewEffect()
    data class ShowErrorDialog(val promptInfo: PromptInfo) : DamageTaggingViewEffect()
    object ShowConfirmDiscard : DamageTaggingViewEffect()
    /**
     * Only skipSeverities is required here; the other fields may be null.
     */
    data class ShowLocationTaggingFragment(
        val hotspotRegion: HotspotRegion?,
        val location: Location?,
        val hotspotRegionKey: String?,
        val locationName: String?,
        val skipSeverities: Boolean
    ) : DamageTaggingViewEffect()
    data class ShowTypeTaggingFragment(
        val type: Type?,
        val typeName: String?,
        val skipSeverities: Boolean
    ) : DamageTaggingViewEffect()
    data class ShowSeverityTaggingFragment(
        val severity: Severity?,
        val severityName: String?,
    ) : DamageTaggingViewEffect()
    /**
     * Carries the finished DamageInfo rather than separate tags.
     */
    data class SelectedTags(val damageInfo: DamageInfo) : DamageTaggingViewEffect()
}
