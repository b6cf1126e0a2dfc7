/*
 * Holds the type-tagging screen's state and turns each incoming action into a new state.
 * consumeAction copies the state, clears the search filter and puts OPTIONS on the back stack if
 * it is empty. It then applies the action: start actions replace the type lists,
 * UpdateNumberOfSteps sets the step count, and OneTimeAction effects push or pop the back stack
 * before currentView is set from its top. The visibility and button queries read the resulting
 * state.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.mvi.IState
import java.util.Stack

/**
 * currentView is private and is reassigned only from the back stack's top after a OneTimeAction;
 * other actions keep the copied value.
 */
data class TypeTaggingState(
        var types: List<DamageDataViewItem>,
        var favoriteTypes: List<DamageDataViewItem>,
        private var currentView: CurrentView,
        var searchFilter: String? = null,
        var backStack: Stack<CurrentView> = Stack(),
        var numberOfSteps: Int = STEPS_WITH_SEVERITIES
) : IState {

    companion object {
        const val STEPS_WITH_SEVERITIES = 3
        const val STEPS_WITHOUT_SEVERITIES = 2
    }

    fun isOptionsViewVisible() = currentView == CurrentView.OPTIONS

    fun isSearchViewVisible() = currentView == CurrentView.SEARCH

    /**
     * Enabled when at least one item in types is selected; an empty list gives false.
     */
    fun isSelectButtonEnabled() = types.any { it.isSelected }

    override fun consumeAction(action: IAction): TypeTaggingState {
        val newState = copy()
        // Cleared on every action, so a filter survives only for the ShowSearchType effect that
        // set it.
        newState.searchFilter = null

        // Ensure backstack is never empty
        if (newState.backStack.empty()) {
            newState.backStack.push(CurrentView.OPTIONS)
        }

        when (action) {
            is TypeTaggingAction.StartHasTypesAction -> {
                newState.types = action.types
            }
            is TypeTaggingAction.StartHasFavoriteTypesAction -> {
                newState.favoriteTypes = action.favoriteTypes
                newState.types = action.types
            }
            is TypeTaggingAction.StartNoTypesAction -> {
                newState.types = listOf()
                newState.favoriteTypes = listOf()
            }
            is TypeTaggingAction.StartNoSearchResultsAction -> {
                newState.types = listOf()
            }
            is TypeTaggingAction.UpdateNumberOfSteps -> {
                newState.numberOfSteps = action.numberOfSteps
            }
            is TypeTaggingAction.OneTimeAction -> {
                when (val viewEffect = action.viewEffect) {
                    is TypeTaggingViewEffect.ShowSearchType -> {
                        newState.searchFilter = viewEffect.searchFilter
                        newState.backStack.push(CurrentView.SEARCH)
                    }
                    is TypeTaggingViewEffect.ShowOptions -> {
                        newState.backStack.push(CurrentView.OPTIONS)
                        newState.favoriteTypes = viewEffect.types
                    }
                    is TypeTaggingViewEffect.SelectedType -> {
                        // Don't switch Current View
                    }
                    TypeTaggingViewEffect.GoBack -> {
                        // The bottom entry is never popped: with [OPTIONS, SEARCH], GoBack leaves
                        // [OPTIONS], and a second GoBack keeps it, so the peek below always finds
                        // an entry.
                        if (newState.backStack.size > 1) {
                            newState.backStack.pop()
                        }
                    }
                }

                newState.currentView = newState.backStack.peek()
            }
        }
        return newState
    }
}
