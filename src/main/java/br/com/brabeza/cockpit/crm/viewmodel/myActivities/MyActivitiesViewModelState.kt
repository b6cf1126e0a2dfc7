/*
 * Turns the activities screen state into a single UI state. Unauthorized is checked first, then
 * reload, then an empty list; anything else becomes a flat list of schedule rows. Each day's
 * appointments are copied into Agendamentos rows that repeat that day's fields. Flags on each row
 * come from parsing the dataEvento string with the companion helpers.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import android.text.format.DateUtils

import br.com.brabeza.cockpit.core.base.BaseUiState
import br.com.brabeza.cockpit.core.base.BaseViewModelState
import br.com.brabeza.cockpit.crm.domain.myactivities.AgendamentosDia
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesUiState.Empty
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesUiState.ListSchedule
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesUiState.Reload
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesUiState.Unauthorized

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

data class MyActivitiesViewModelState(
    val agendamentosDia: List<AgendamentosDia> = listOf(),
    val unauthorized: Boolean = false,
    val reload: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
) : BaseViewModelState<MyActivitiesUiState>() {
    override fun toUiState(): MyActivitiesUiState {

        // Order matters: unauthorized wins even when loading or error are set, and reload is
        // checked before emptiness, so a reload with no data shows Reload instead of Empty.
        return if (unauthorized) {
            Unauthorized
        } else if (reload) {
            Reload(
                error = error,
                loading = loading
            )
        } else if (agendamentosDia.isEmpty() && !loading) {
            Empty
        } else {
            ListSchedule(
                agendamentos = ArrayList(agendamentosDia.map { schedule ->
                    schedule.agendamentos.mapIndexed { index, item ->
                        Agendamentos().apply {
                            this.dia = schedule.dia
                            this.diaSemana = schedule.diaSemana
                            this.dataAgendamento = schedule.dataAgendamento
                            this.idAgendamento = item.idAgendamento
                            this.dataEvento = item.dataEvento
                            this.dataFim = item.dataFim
                            this.descricao = if (item.descricao.isNullOrBlank()) "" else item.descricao
                            this.idNegociacao = item.idNegociacao
                            this.descricaoMotivo = item.descricaoMotivo
                            this.isPendente = item.isPendente
                            this.vendedor = item.vendedor
                            this.cliente = item.cliente
                            // Any parse failure makes this false, so an unreadable date is treated
                            // as upcoming.
                            this.isPastDate = verifyPastDate(item.dataEvento)
                            this.today = try {
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                                // True only when the parsed instant falls on the device's current
                                // day; a ParseException gives false.
                                simpleDateFormat.parse(item.dataEvento)?.let { DateUtils.isToday(it.time) } ?: false
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                false
                            }
                            this.isSetBottomPurpleLine = verifyPastDate(item.dataEvento)
                            this.idMotivo = item.idMotivo
                            // The index restarts for every day, so a day with three items has
                            // showDate on index 0 and lastItem on index 2.
                            this.isLastItem = index == schedule.agendamentos.size - 1
                            this.anonymousTrading = item.anonymousTrading
                            // Empty when the date can't be parsed, "Erro" when formatting fails
                            this.eventTime = try {
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                val dataLocal = try {
                                    // This pattern needs seconds, so a value without them throws
                                    // and gives an empty time; an epoch-zero result is also
                                    // treated as unparseable.
                                    sdf.parse(item.dataEvento) ?: Date(0)
                                } catch (e: Exception) {
                                    null
                                }

                                if (dataLocal == null || dataLocal == Date(0)) "" else formatDate(dataLocal)
                            } catch (e: Exception) {
                                "Erro"
                            }
                            this.isShowDate = index == 0
                        }
                    }
                }.flatten()),
                error = error,
                loading = loading
            )
        }
    }

    companion object {
        @JvmStatic
        fun formatDate(date: Date): String {

            // Takes the local hour, minute and second from the Date. The millisecond expression
            // keeps the value in 0..999 even for negative epoch times, so -1 ms becomes 999.
            val localTime = LocalTime(
                date.hours,
                date.minutes,
                date.seconds,
                ((date.time % 1000).toInt() + 1000) % 1000
            )

            val locale = Locale("pt", "BR")

            // The 24-hour, zero-padded pattern prints nine past five in the morning as 05:09.
            return DateTimeFormat
                .forPattern("HH:mm")
                .withLocale(locale)
                .print(localTime)

        }

        @JvmStatic
        fun verifyPastDate(date: String?): Boolean {
            return try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
                val scheduleDate = simpleDateFormat.parse(date)
                // True when the current moment is at or after the scheduled minute, so an event in
                // the current minute already counts as past; a null or unparseable date returns
                // false.
                !Date().before(scheduleDate)
            } catch (ex: Exception) {
                false
            }
        }
    }
}
