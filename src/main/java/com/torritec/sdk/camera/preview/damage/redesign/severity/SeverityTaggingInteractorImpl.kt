/*
 * Loads severities for the device's language and country, and retries with en_US only when the
 * first load succeeds but is empty. Each Severity is then mapped to a view item. A failure from
 * the first load skips the fallback, and a failure from either load is rewrapped with its
 * throwable kept.
 */
package com.torritec.sdk.camera.preview.damage.redesign.severity

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.util.languageWithCountryCode
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.damage.LoadDamageDataRepository

import java.util.Locale

class SeverityTaggingInteractorImpl(private val damageService: LoadDamageDataRepository) :
    SeverityTaggingInteractor {

    override suspend fun loadSeverities(): Data<List<DamageDataViewItem>> {
        val data = damageService.loadSeverities(Locale.getDefault().languageWithCountryCode())
        // Fall back to English when nothing exists for the device locale
        val result = if (data is Data.Success && data.value.isEmpty()) {
            damageService.loadSeverities("en_US")
        } else {
            data
        }
        return when (result) {
            is Data.Success -> {
                val items = result.value.map(::severityToViewItem)
                Data.Success(items)
            }
            is Data.Failure -> Data.Failure(result.throwable)
        }
    }

    private fun severityToViewItem(severity: Severity): DamageDataViewItem {
        // The severity itself is kept as damageData and its name as the display text; both flags
        // start false.
        return DamageDataViewItem(severity, severity.name, false, false)
    }
}
