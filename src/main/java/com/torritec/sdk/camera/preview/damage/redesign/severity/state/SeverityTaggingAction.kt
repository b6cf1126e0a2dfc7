package com.torritec.sdk.camera.preview.damage.redesign.severity.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IAction

/**
 * Defines the actions that can be consumed by [SeverityTaggingState] to produce a new state.
 */
sealed class SeverityTaggingAction : IAction {
    /**
     * Replaces the whole severity list; the Start actions carry no selection of their own beyond
     * the given items.
     */
    data class StartHasSeveritiesAction(val severities: List<DamageDataViewItem>) : SeverityTaggingAction()
    /**
     * Clears the list and hides search, unlike StartNoSearchResultsAction.
     */
    object StartNoSeveritiesAction : SeverityTaggingAction()
    object StartNoSearchResultsAction : SeverityTaggingAction()
}
