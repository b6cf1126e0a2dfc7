/*
 * Loads pages of leads from the legacy CRM search for Paging, starting at page 1 when no key is
 * given. Each load writes the page number into the shared parameter map, calls the provider,
 * unwraps the generic response into lead records and maps the status to a page or an error. Every
 * exception thrown during the load is returned as an error result instead of being rethrown.
 */
package br.com.brabeza.cockpit.crm.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.Status.ERROR
import br.com.brabeza.cockpit.core.infra.Status.LOADING
import br.com.brabeza.cockpit.core.infra.Status.SUCCESS
import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsOpenSearchResponse
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel

import javax.inject.Named

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class LeadsSearchPagingSource(
    @Named("crmLegacy") private val legacyCrmService: LeadsCRMProvider,
    private val parameters: MutableMap<String, Any>,
    private val dispatcher: CoroutineDispatcher,
    private val buildConstants: BuildConstants
) : PagingSource<Int, LeadRecord>() {

    override fun getRefreshKey(state: PagingState<Int, LeadRecord>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Works out the page key from the neighbours of the page nearest the anchor: prevKey 2
            // gives 3, and on the first page (prevKey null) nextKey 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeadRecord> {
        return try {
            withContext(dispatcher) {
                val currentPage = params.key ?: 1
                // Writes into the caller's own map, so the last loaded page stays stored in it
                // after the call.
                parameters["pagina"] = currentPage

                val response = legacyCrmService.getOpenSearchResponse(parameters).asResource()

                // If any step of this chain is null, data is null and the page gets an empty list.
                val data = (response.data as GenericResponseModel<LeadsOpenSearchResponse>?)?.mReturn?.negotiations?.getLeadsModel(
                    buildConstants
                )
                val leads = data?.data?.records
                val totalRecords = data?.totalRecords

                val listToWorkWith = leads ?: arrayListOf()
                // The first record carries the total record count of the search
                listToWorkWith.firstOrNull()?.totalRecords = totalRecords ?: 0

                when (response.status) {
                    // LOADING is handled the same as SUCCESS, so it also produces a page.
                    SUCCESS, LOADING -> {
                        return@withContext LoadResult.Page(
                            data = leads ?: arrayListOf(),
                            prevKey = if (currentPage == 1) null else currentPage - 1,
                            nextKey = if (leads?.isEmpty() == true) null else currentPage + 1
                        )
                    }
                    ERROR -> {
                        // Falls back to a plain Throwable when the error is missing or has no
                        // throwable.
                        LoadResult.Error((response.error as LegacyStockErrorModel?)?.throwable ?: Throwable())
                    }
                }
            }
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }
}
