/*
 * Loads a month of schedules and toggles whether one schedule is done, keeping the result in typed
 * view-model state. Both methods launch in viewModelScope, build a request map from a model's JSON
 * params, collect a repository flow and fold each emission into state with updateState. They share
 * the agendamentosDia list: loading replaces it, and the check toggle rewrites the held copy
 * locally instead of reloading it.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.base.BaseTypedViewModel
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.domain.myactivities.AgendamentosDia
import br.com.brabeza.cockpit.crm.interactor.CrmInteractor
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListSchedulesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.UpdateScheduleModel
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import java.time.LocalDate
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyStockErrorModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * State starts with loading = true, so the screen shows progress before the first
 * getListMyActivities emission arrives.
 */
class MyActivitiesCRMViewModel @Inject constructor(private val crmInteractor: CrmInteractor) : BaseTypedViewModel<MyActivitiesViewModelState, MyActivitiesUiState>(MyActivitiesViewModelState(loading = true)) {


    fun sendEvent(event: MyActivitiesEvent) {
        when (event) {
            is MyActivitiesEvent.GetSchedules -> getListMyActivities(event.date, true)
        }
    }

    /**
     * Each emission replaces the whole day list with the first register's agendamentosDias, or an
     * empty list when there is no data. Reload is true only while the caller asked for it and the
     * emission has no data. For example, with reload = true, a LOADING emission with null data
     * gives reload true and loading true, and the following emission with data gives reload false.
     */
    fun getListMyActivities(date: LocalDate, reload: Boolean) {
        viewModelScope.launch {

            // Schedules are requested per month of the given date
            val map = HashMap(Utils.toMap(ListSchedulesModel().param as JSONObject))
            // Year and month are written over the base parameters; monthValue is 1-based, so a
            // date in March sends mes 3.
            map["ano"] = date.year
            map["mes"] = date.monthValue

            crmInteractor.crmRepository.getListMyActivities(map).collect() { resource ->
                updateState { copy(
                    agendamentosDia = resource.data?.registers?.firstOrNull()?.agendamentosDias ?: arrayListOf(),
                    loading = resource.status == Status.LOADING,
                    reload = reload && resource.data == null,
                    error = (resource.error as LegacyStockErrorModel?)?.message,
                    unauthorized = resource.code == 401
                ) }
            }
        }
    }

    /**
     * Sends the schedule's own fields back unchanged, with only status switched, then mirrors the
     * change in the held list.
     */
    fun setCheckedSchedule(schedule: Agendamentos, isChecked: Boolean) {

        viewModelScope.launch {

            val map = HashMap(Utils.toMap(UpdateScheduleModel().param as JSONObject))
            map["idAgendamento"] = schedule.idAgendamento
            map["dataEvento"] = schedule.dataEvento
            map["dataFim"] = schedule.dataFim
            map["descricao"] = schedule.descricao
            map["idNegociacao"] = schedule.idNegociacao
            map["idMotivo"] = schedule.idMotivo
            // "C" is sent when checked and "P" when unchecked; setPendente below uses the inverse
            // of isChecked to match.
            map["status"] = if (isChecked) "C" else "P"

            // The list rewrite runs only for a finished emission that carries no error, and
            // loading is not touched here. The error text comes from
            // error.data.message, unlike the load path.
            crmInteractor.crmRepository.setCheckedSchedule(schedule.idNegociacao, schedule.idAgendamento, map).collect() { resource ->
                updateState {
                    val myactivities = this
                    myactivities.copy(
                        // Rebuild the day list, replacing the updated schedule with a copy carrying the new pending flag
                        agendamentosDia = if (resource.status == Status.LOADING || resource.error != null) myactivities.agendamentosDia else myactivities.agendamentosDia.map { agendamentoDia ->
                            AgendamentosDia().apply {
                                // Day-level fields are copied as they are; only the day's
                                // agendamentos list is rebuilt.
                                setDia(agendamentoDia.dia)
                                setDataAgendamento(agendamentoDia.dataAgendamento)
                                setDiaSemana(agendamentoDia.diaSemana)
                                setIdProximoAgendamento(agendamentoDia.idProximoAgendamento)
                                setTotalNegociacoesSemResposta(agendamentoDia.totalNegociacoesSemResposta)
                                setAgendamentos(
                                    agendamentoDia.agendamentos.map { agendamento ->
                                        if (agendamento.idAgendamento == schedule.idAgendamento) Agendamentos().apply {
                                            // Entries are matched on idAgendamento, so every entry
                                            // with that id across all days is replaced, and all
                                            // others keep their original instance.
                                            dia = agendamento.dia
                                            diaSemana = agendamento.diaSemana
                                            dataAgendamento = agendamento.dataAgendamento
                                            idAgendamento = agendamento.idAgendamento
                                            dataEvento = agendamento.dataEvento
                                            dataFim = agendamento.dataFim
                                            descricao = agendamento.descricao
                                            idNegociacao = agendamento.idNegociacao
                                            descricaoMotivo = agendamento.descricaoMotivo
                                            // Checked means not pending: isChecked true gives
                                            // pendente false, which is the only field that differs
                                            // from the copied entry.
                                            isPendente = !isChecked
                                            vendedor = agendamento.vendedor
                                            cliente = agendamento.cliente
                                            isPastDate = agendamento.isPastDate
                                            idMotivo = agendamento.idMotivo
                                            isLastItem = agendamento.isLastItem
                                            isShowDate = agendamento.isShowDate
                                            anonymousTrading = agendamento.anonymousTrading
                                            eventTime = agendamento.eventTime
                                        } else agendamento
                                    }.toCollection(ArrayList())
                                )
                            }
                        },
                        error = (resource.error as StockErrorModel?)?.data?.message,
                        unauthorized = resource.code == 401
                    )
                }
            }


        }
    }
}
