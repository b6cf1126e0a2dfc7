/*
 * Loads CRM leads page by page for Paging, with record offsets as keys. Each load writes the
 * offset into the shared request model and fetches the lead list on the injected dispatcher. It
 * then builds the lead model for the status in the parameters. Inbox totals from the same response
 * replace the stored inbox rows and are attached to every record of the page. Failures, whether
 * from the response status or thrown, become LoadResult.Error.
 */
package br.com.brabeza.cockpit.crm.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState

import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.core.utils.extensions.asResource
import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsCRMRequestModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel

import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.json.JSONObject

class LeadsPagingSource(
    iconsModalityDAO: IconsModalityDAO,
    @Named("crm") val crmService: LeadsCRMProvider,
    val parameters: LeadsCRMRequestModel,
    val dispatcher: CoroutineDispatcher,
    val inboxesDao: LeadsInboxDAO,
    val buildConstants: BuildConstants,
) : PagingSource<Int, LeadRecord>() {

    /**
     * Keys are record offsets, so the refresh key is one page size away from the anchor page: its
     * prevKey plus totalPerPage, or else its nextKey minus totalPerPage. It is null when there is
     * no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, LeadRecord>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(
                parameters.totalPerPage,
            ) ?: {
                anchorPage?.nextKey?.minus(parameters.totalPerPage)
            }()
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeadRecord> {
        return try {
            withContext(dispatcher) {
                // A null key means the first load, so the offset is 0.
                val page = params.key ?: 0
                parameters.page = page

                val data =
                    crmService.getLeadsListResponse(
                        Utils.toMap(
                            parameters.param as JSONObject,
                        ),
                    ).asResource()

                val model = data.data?.getLeadsModel(parameters.idStatus, buildConstants)

                val totalRecords = model?.totalRecords
                val leadsRecords: MutableList<LeadRecord> = (model?.data?.records ?: mutableListOf()).toMutableList()
                // Each totals entry becomes an InboxModel, with a null column id or count taken as
                // 0. The list is wrapped as InboxesModel with id 1, and the stored inbox rows are
                // cleared before it is inserted.
                val totals =
                    data.data?.data?.totais?.map {
                        inboxesDao.deleteAll()
                        InboxModel().apply { code = it.columnId ?: 0; name = it.name; total = it.totalRecords ?: 0 }
                    }?.toMutableList()?.let {
                        InboxesModel(inboxes = it)
                    }

                if (totals != null) {
                    inboxesDao.insert(br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.InboxesModel().apply { inboxes = totals.inboxes })
                }

                // The overall record count goes on the first record of the page, or 0 when the
                // response has none. An empty page carries no count.
                leadsRecords.firstOrNull()?.totalRecords = totalRecords?.toInt() ?: 0

                when (data.status) {
                    // LOADING is treated like SUCCESS and still yields a page.
                    Status.SUCCESS,
                    Status.LOADING,
                    -> {
                        // prevKey steps back one page size and nextKey moves by the number of
                        // records returned: at offset 20 with 10 per page and 10 records, prevKey
                        // is 10 and nextKey is 30.
                        LoadResult.Page(
                            data = leadsRecords.map { leadsRecord ->
                                leadsRecord.apply {
                                    totals?.let {
                                        this.totals = it
                                    }
                                }
                            },
                            prevKey = if (page == 0) null else page - parameters.totalPerPage,
                            // Paging ends when the response returns no records
                            nextKey =
                                if (leadsRecords.isEmpty()) {
                                    null
                                } else {
                                    page + leadsRecords.count()
                                },
                        )
                    }
                    Status.ERROR -> {
                        // The error's throwable is used when present, otherwise a bare Throwable,
                        // so the error result always has a cause.
                        val error = data.error as LegacyStockErrorModel?
                        val category =
                            error?.throwable ?: Throwable()
                        LoadResult.Error(category)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request, the cast or the DAO calls become an error result rather
            // than being thrown to the pager.
            LoadResult.Error(e)
        }
    }
}
