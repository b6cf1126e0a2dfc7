/*
 * Defines the closed set of inputs the damage tagging flow accepts; because the class is sealed, a
 * when over it can cover every case without an else branch.
 */
package com.torritec.sdk.camera.preview.damage.redesign.state

import android.content.Intent
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type

sealed class DamageTaggingIntent : IIntent {
    data class LoadedIntent(val intent: Intent) : DamageTaggingIntent()
    /**
     * Both fields default to null, so this can carry only a hotspot region, only a location, both,
     * or neither.
     */
    data class LocationSelectedIntent(
        val hotspotRegion: HotspotRegion? = null,
        val location: Location? = null
    ) : DamageTaggingIntent()
    data class TypeSelectedIntent(val type: Type? = null) : DamageTaggingIntent()
    data class SeveritySelectedIntent(val severity: Severity? = null) : DamageTaggingIntent()
    object CancelBtnClickIntent : DamageTaggingIntent()
    object ConfirmCancelBtnClickIntent : DamageTaggingIntent()
    /**
     * Back and skip name the fragment they came from, which tells the receiver which of the three
     * steps the press belongs to.
     */
    data class BackBtnClickIntent(val damageTaggingFragment: DamageTaggingFragments) : DamageTaggingIntent()
    data class SkipBtnClickIntent(val damageTaggingFragment: DamageTaggingFragments) : DamageTaggingIntent()
}
