/*
 * Loads pages of stock vehicles for Paging by calling StockService with 1-based page numbers, the
 * requested load size and the fixed load type, status and filter. It turns each response into a
 * page or an error.
 */
package br.com.brabeza.cockpit.datastock.infra.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import br.com.brabeza.cockpit.datastock.models.VehicleStockModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StockPagingSource(
    private val stockService: StockService,
    private val loadType: Int,
    private val status: List<Int>,
    private val filter: Map<String, String?>,
    private val dispatcher: CoroutineDispatcher,
    buildConstants: BuildConstants
) : PagingSource<Int, VehicleStockModel>() {

    override fun getRefreshKey(state: PagingState<Int, VehicleStockModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own number. For example, prevKey 2 gives 3, and with no
            // prevKey, nextKey 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }



    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VehicleStockModel> {

        return try {
            withContext(dispatcher) {

                // A null key marks the initial load, which always starts at page 1.
                val currentKey = params.key ?: 1
                val response = stockService.getListStock(
                    currentKey,
                    params.loadSize,
                    loadType,
                    status,
                    filter
                ).asResource()

                val data = response.data
                val total = data?.data?.totalItems
                val result = data?.data?.items ?: ArrayList()
                // The overall total is attached only to the first item of each page.
                result.firstOrNull()?.let { firstItem ->
                    firstItem.totalItems = total
                }

                when (response.status) {
                    // LOADING is handled like SUCCESS, returning whatever items were parsed.
                    Resource.Status.SUCCESS, Resource.Status.LOADING -> {

                        // Page 1 has no previous key, and an empty page ends paging. For example,
                        // page 4 with items gives nextKey 5, and with no items it gives null.
                        LoadResult.Page(
                            data = result.toList(),
                            prevKey = if (currentKey == 1) null else currentKey - 1,
                            nextKey = if (result.isNotEmpty()) currentKey + 1 else null
                        )
                    }

                    Resource.Status.ERROR -> {
                        // Falls back to a bare Throwable when the error carries none, so Paging
                        // still receives an error result.
                        LoadResult.Error(response.error?.throwable ?: Throwable())
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the call or the conversion become an error result instead of
            // propagating out of load.
            return LoadResult.Error(e)
        }
    }
}
