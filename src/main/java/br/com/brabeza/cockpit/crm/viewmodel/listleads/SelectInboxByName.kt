/*
 * Works as a state reducer: it picks the inbox whose name equals the given name after
 * lowerKebabCase on both sides, or falls back to the first inbox.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import br.com.brabeza.cockpit.core.utils.extensions.lowerKebabCase

internal class SelectInboxByName(private val name: String) : (CRMLeadsViewModelState) -> CRMLeadsViewModelState {
    override fun invoke(state: CRMLeadsViewModelState): CRMLeadsViewModelState = with(state) {
        copy(
            currentInbox = inboxes?.inboxes?.firstOrNull { name.lowerKebabCase() == it.name.lowerKebabCase() } ?: inboxes?.inboxes?.firstOrNull()
        )
    }
}
