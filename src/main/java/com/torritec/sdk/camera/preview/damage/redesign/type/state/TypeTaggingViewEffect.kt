/*
 * One-time view effects handled by TypeTaggingState: ShowSearchType and ShowOptions push a view,
 * GoBack pops one, and SelectedType leaves the current view unchanged.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem

sealed class TypeTaggingViewEffect {
    data class ShowSearchType(val searchFilter: String? = null): TypeTaggingViewEffect()
    data class ShowOptions(val types: List<DamageDataViewItem>): TypeTaggingViewEffect()
    data class SelectedType(val typeViewItem: DamageDataViewItem?): TypeTaggingViewEffect()

    object GoBack : TypeTaggingViewEffect()
}
