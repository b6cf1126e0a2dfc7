/*
 * Defines the closed set of actions, each an IAction, that carry loaded type lists, the no-types
 * and no-search-results cases, a one-time view effect and a step count.
 */
package com.torritec.sdk.camera.preview.damage.redesign.type.state

import com.torritec.sdk.camera.preview.damage.model.DamageDataViewItem
import com.torritec.sdk.common.mvi.IAction

internal sealed class TypeTaggingAction : IAction {
    data class StartHasTypesAction(val types: List<DamageDataViewItem>) : TypeTaggingAction()
    /**
     * Carries the favorite types and the full type list together, as two separate lists.
     */
    data class StartHasFavoriteTypesAction(val favoriteTypes: List<DamageDataViewItem>, val types: List<DamageDataViewItem>) : TypeTaggingAction()
    object StartNoTypesAction : TypeTaggingAction()
    object StartNoSearchResultsAction : TypeTaggingAction()
    /**
     * Wraps one view effect so it travels through the same action type as the other cases.
     */
    data class OneTimeAction(val viewEffect: TypeTaggingViewEffect) : TypeTaggingAction()
    data class UpdateNumberOfSteps(val numberOfSteps: Int) : TypeTaggingAction()
}
