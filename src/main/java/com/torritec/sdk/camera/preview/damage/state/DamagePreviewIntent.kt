/*
 * User actions sent to the damage preview model: the loaded screen's arguments, clearing location,
 * type or severity, and tagging the damage.
 */
package com.torritec.sdk.camera.preview.damage.state

import android.os.Bundle
import com.torritec.sdk.common.mvi.IIntent

sealed class DamagePreviewIntent : IIntent {
    data class LoadedIntent(val bundle: Bundle?) : DamagePreviewIntent()
    object ClearLocationIntent : DamagePreviewIntent()
    object ClearTypeIntent : DamagePreviewIntent()
    object ClearSeverityIntent : DamagePreviewIntent()
    object TagDamageIntent : DamagePreviewIntent()
}
