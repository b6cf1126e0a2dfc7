package com.torritec.sdk.camera.preview.damage.redesign.severity.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState

/**
 * State of the view is represented by [SeverityTaggingState].
 *
 * Any change of the state of [SeverityTaggingState] is represented by an [IAction] that can
 * be consumed by [SeverityTaggingState]. On consuming the action, [SeverityTaggingState] gives out
 * new state by applying the action.
 *
 * @property severities list of [DamageDataViewItem] on the current view
 * @property isSearchVisible boolean to know if search bar should be visible
 *
 * @see IState.consumeAction
 * @see IState
 * @see SeverityTaggingAction
 */
data class SeverityTaggingState(var severities: List<DamageDataViewItem>,
                                var isSearchVisible: Boolean = true) : IState {

    /**
     * Check if the select button should be enabled or not
     *
     * @return true if at least one severity is selected
     */
    fun isSelectButtonEnabled() = severities.any { it.isSelected }

    /**
     * Creates a copy of the current state and updates it according to the given action.
     *
     * @param action trigger for state switching of the view state
     * @return new state of the view state after applying a [SeverityTaggingAction]
     */
    override fun consumeAction(action: IAction): SeverityTaggingState {
        // copy() is shallow, so the new state shares the same severities list; assigning a new
        // list below is safe, but mutating list items would also change the previous state.
        val state = copy()
        when (action) {
            is SeverityTaggingAction.StartHasSeveritiesAction -> {
                state.severities = action.severities
                state.isSearchVisible = true
            }
            is SeverityTaggingAction.StartNoSeveritiesAction -> {
                // With no severities at all, the search bar is hidden since there is nothing to
                // filter.
                state.severities = emptyList()
                state.isSearchVisible = false
            }
            is SeverityTaggingAction.StartNoSearchResultsAction -> {
                // An empty search result keeps the search bar visible so the user can change the
                // query.
                state.severities = emptyList()
                state.isSearchVisible = true
            }
        }
        // Any action not matched above returns an unchanged copy of the current state.
        return state
    }
}
