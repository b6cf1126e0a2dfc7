/*
 * Loads damage types for the device locale and wraps each one as an unselected DamageDataViewItem.
 * When that load succeeds but returns no types, it loads "en_US" instead. A failure from the first
 * load is passed on without a retry, and the original throwable is kept.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.util.languageWithCountryCode
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.repository.damage.LoadDamageDataRepository

import java.util.Locale

internal class TypeTaggingInteractorImpl(
    private val damageService: LoadDamageDataRepository
) : TypeTaggingInteractor {

    /**
     * The display name is the type's name, and both flags start false.
     */
    private fun typeToViewItem(type: Type) = DamageDataViewItem(type, type.name, false, false)

    override suspend fun loadTypes(): Data<List<DamageDataViewItem>> {
        val result = damageService.loadTypes(Locale.getDefault().languageWithCountryCode())
        // Fall back to English when the device locale has no types
        val r =
            if (result is Data.Success && result.value.isEmpty()) {
                damageService.loadTypes("en_US")
            } else {
                result
            }
        return when (r) {
            is Data.Success -> {
                Data.Success(r.value.map { typeToViewItem(it) })
            }
            is Data.Failure -> {
                Data.Failure(r.throwable)
            }
        }
    }
}
