/*
 * Creates a fresh LeadsSearchPagingSource on every invoke, backed by legacyCrmService and reusing
 * the same parameter map each time.
 */
package br.com.brabeza.cockpit.crm.repositories

internal class LeadsSearchPagingSourceFactory(
    private val repository: CRMRepository,
    private val map: MutableMap<String, Any>,
) : () -> LeadsSearchPagingSource {
    override fun invoke() =
        LeadsSearchPagingSource(
            repository.legacyCrmService,
            map,
            repository.dispatcher,
            repository.buildConstants
        )
}
