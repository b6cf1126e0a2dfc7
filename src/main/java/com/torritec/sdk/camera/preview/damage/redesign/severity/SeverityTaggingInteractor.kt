/*
 * Declares loading of all severities as view items, wrapped in a success-or-failure result.
 */
package com.torritec.sdk.camera.preview.damage.redesign.severity

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.data.model.Data

interface SeverityTaggingInteractor {
    suspend fun loadSeverities(): Data<List<DamageDataViewItem>>
}
