package com.torritec.sdk.camera.preview.damage.redesign.type

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.data.model.Data

/**
 * Supplies the damage types for the type tagging step.
 */
internal interface TypeTaggingInteractor {

    /**
     * Returns a list of damage types to be displayed in the damage tagging UI.
     *
     * @return A Data.Success result with the list of [DamageDataViewItem] if the request
     *   was successful, or a Data.Failure object with the error if it was not.
     */
    suspend fun loadTypes(): Data<List<DamageDataViewItem>>
}
