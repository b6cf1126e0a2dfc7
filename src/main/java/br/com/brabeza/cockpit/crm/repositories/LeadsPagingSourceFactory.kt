/*
 * Serves as the pagingSourceFactory for lead Pagers: every invoke builds a new LeadsPagingSource
 * from the repository's crmService, DAOs, dispatcher and build constants, all sharing the one
 * request model.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel

internal class LeadsPagingSourceFactory(
    private val repository: CRMRepository,
    private val model: LeadsCRMRequestModel
) : () -> LeadsPagingSource {
    override fun invoke() =
        LeadsPagingSource(
            repository.IconsModalityDAO,
            repository.crmService,
            model,
            repository.dispatcher,
            repository.inboxesDao,
            repository.buildConstants
        )
}
