/*
 * Fetches the lead list from crmService and, while handling a success, refreshes the locally
 * stored inbox totals before returning the untouched response. The DAO calls run synchronously
 * inside processResponse, so the stored inboxes are updated before the result is returned.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.InboxesModel
import br.com.brabeza.cockpit.crm.domain.LeadsListResponse
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class RequestLeadsListResource(
    val repository: CRMRepository,
    private val parameters: HashMap<String, Any>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<LeadsListResponse, LeadsListResponse, LegacyStockErrorModel>(dispatcher) {
    override fun createCall(): ApiResponse<LeadsListResponse, LegacyStockErrorModel> =
        repository.crmService.getLeadsListResponse(parameters)

    override fun processResponse(
        response: ApiSuccessResponse<LeadsListResponse, LegacyStockErrorModel>
    ): LeadsListResponse {

        // When data or its totais is null, the whole chain below yields null, and the stored
        // inboxes are left as they were.
        val data = response.body.data
        val inboxesDao = repository.inboxesDao
        // Replaces the stored inboxes with the totals returned by the list request
        val inboxModelList: InboxesModel? =
            data?.totais?.map { total ->
                inboxesDao.deleteAll()
                // deleteAll runs once per total, just before that total is mapped. An empty totais
                // list therefore clears nothing yet still yields an InboxesModel with no inboxes.
                // A total with null columnId and totalRecords maps to columnId 0 and unreadCount
                // 0.
                InboxModel().apply {
                    code = total.columnId ?: 0
                    name = total.name
                    this.total = total.totalRecords ?: 0
                }
            }?.toMutableList()?.let { inboxList ->
                InboxesModel().apply { inboxes = inboxList }
            }

        // The inserted model always carries id 1.
        inboxModelList?.let {
            inboxesDao.insert(it)
        }

        return response.body
    }
}
