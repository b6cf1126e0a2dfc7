/*
 * Models inputs to the severity tagging logic as a sealed set, so a when over them can cover each
 * case without an else.
 */
package com.torritec.sdk.camera.preview.damage.redesign.severity.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.data.damagetag.Severity

/**
 * Defines possible intentions that can be sent to the severity tagging screen's logic.
 */
sealed class SeverityTaggingIntent : IIntent {
    data class SearchSeverityIntent(val text: String) : SeverityTaggingIntent()
    data class ToggleSeverityIntent(val severityViewItem: DamageDataViewItem) : SeverityTaggingIntent()
    /**
     * Both values default to null, so it can be sent with nothing preselected.
     */
    data class LoadedIntent(val severity: Severity? = null, val severityName: String? = null) : SeverityTaggingIntent()
    object SelectBtnClickIntent : SeverityTaggingIntent()
}
