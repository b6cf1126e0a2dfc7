/*
 * Defines the closed set of intents, each an IIntent, for loading, searching, viewing all,
 * toggling a type and clicking the back or select button.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.data.damagetag.Type

internal sealed class TypeTaggingIntent : IIntent {
    /**
     * Every field has a default, so LoadedIntent() gives a null type and name and does not skip
     * severities.
     */
    data class LoadedIntent(val type: Type? = null, val typeName: String? = null, val skipSeverities: Boolean = false) : TypeTaggingIntent()
    data class SearchTypeIntent(val text: String) : TypeTaggingIntent()

    object ViewAllIntent : TypeTaggingIntent()

    data class ToggleTypeIntent(val typeViewItem: DamageDataViewItem) : TypeTaggingIntent()

    object BackBtnClickIntent : TypeTaggingIntent()
    object SelectBtnClickIntent : TypeTaggingIntent()
}
