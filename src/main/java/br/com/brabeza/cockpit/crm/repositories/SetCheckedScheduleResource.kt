/*
 * Marks one schedule entry of a negotiation through myActivitiesService, sending the caller's map,
 * and emits the response's mReturn value.
 */
package br.com.brabeza.cockpit.crm.repositories

import br.com.brabeza.cockpit.core.infra.NetworkBoundResource
import br.com.brabeza.cockpit.crm.domain.generic.GenericResponseModel
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.CoroutineDispatcher

class SetCheckedScheduleResource(
    val repository: CRMRepository,
    private val negotiationId: Int,
    private val scheduleId: Int,
    private val parameters: HashMap<String, Any>,
    dispatcher: CoroutineDispatcher
) : NetworkBoundResource<Any?, GenericResponseModel<Any>, StockErrorModel>(dispatcher) {
    /**
     * Both placeholders are replaced in turn, so negotiationId 10 and scheduleId 7 yield
     * v3/crm/negociacao/10/agendamento/7.
     */
    override fun createCall(): ApiResponse<GenericResponseModel<Any>, StockErrorModel> =
        repository.myActivitiesService.setCheckedSchedule(
            "v3/crm/negociacao/{idNegociacao}/agendamento/{idAgendamento}".replace(
                "{idNegociacao}",
                negotiationId.toString()
            ).replace("{idAgendamento}", scheduleId.toString()), parameters
        )

    /**
     * mReturn is typed Any, so collectors must cast the emitted value themselves.
     */
    override fun processResponse(response: ApiSuccessResponse<GenericResponseModel<Any>, StockErrorModel>): Any? {
        return response.body.mReturn
    }
}
