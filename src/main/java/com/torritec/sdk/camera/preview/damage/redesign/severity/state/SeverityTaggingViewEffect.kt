/*
 * One-off outputs to the view, kept apart from the persistent state.
 */
package com.torritec.sdk.camera.preview.damage.redesign.severity.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem

/**
 * One-off effects emitted to the view.
 */
sealed class SeverityTaggingViewEffect {
    /**
     * Nullable, so it may carry no selected item.
     */
    data class SeveritySelected(val severityViewItem: DamageDataViewItem?) : SeverityTaggingViewEffect()
    object GoBack : SeverityTaggingViewEffect()
}
