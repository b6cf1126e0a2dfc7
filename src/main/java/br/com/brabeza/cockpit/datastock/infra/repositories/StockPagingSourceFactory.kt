/*
 * Acts as a no-argument function that builds a StockPagingSource. It combines fixed page, status
 * and filter values with the repository's stock service, dispatcher and build constants.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

class StockPagingSourceFactory(
    private val repository: StockRepository,
    private val pageIndex: Int,
    private val status: List<Int>,
    private val filter: Map<String, String>
) : () -> StockPagingSource {
    /**
     * Each call returns a new instance built from the same query values.
     */
    override fun invoke(): StockPagingSource {
        return StockPagingSource(
            repository.stockService,
            pageIndex,
            status,
            filter,
            repository.dispatcher,
            repository.buildConstants
        )
    }
}
