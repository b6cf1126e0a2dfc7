/*
 * Turns day-grouped schedule data into a flat list of activity cards for a RecyclerView and binds
 * each card's views from that list. setItemView copies every appointment of every AgendamentosDia
 * into a new Agendamentos, with the day's fields and the row flags that onBindViewHolder later
 * reads: first and last of day, top and bottom purple line. It also tells scheduleHandler where
 * the first upcoming event of today sits in the flat list. onCreateViewHolder builds
 * MyActivitiesCRMHolder instances that get this adapter and the handler. setItemView must run
 * before the list is measured, because agendamentos is lateinit.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ListActivityCardBinding
import br.com.brabeza.cockpit.crm.domain.myactivities.AgendamentosDia
import br.com.brabeza.cockpit.crm.interfaces.IMyActivitiesScheduleHandler
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.view.myActivities.adapter.holder.MyActivitiesCRMHolder

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ListMyActivitiesCRMAdapter(
        context: FragmentActivity?,
        val scheduleHandler: IMyActivitiesScheduleHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the constructor's activity, which may be null; onCreateViewHolder then falls back to
     * the parent view's context.
     */
    val context: Context?
    lateinit var agendamentos: ArrayList<Agendamentos>
    /**
     * Becomes true once setItemView meets an event dated today whose time has not yet passed. Each
     * call to setItemView resets it.
     */
    var foundDateToday: Boolean = false

    init {
        this.context = context
    }

    /**
     * Reading agendamentos before the first setItemView call throws
     * UninitializedPropertyAccessException, since the property is lateinit.
     */
    override fun getItemCount(): Int {
        return agendamentos.size
    }

    /**
     * There is a single view type, so every holder comes from onCreateViewHolder as a
     * MyActivitiesCRMHolder, and the cast in onBindViewHolder relies on that.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, positionHolder: Int) {
        val myActivitiesCRMHolder = holder as MyActivitiesCRMHolder
        val agendamento = agendamentos[positionHolder]

        // The holder gets its item and position before setDateAndNumber runs.
        myActivitiesCRMHolder.agendamentos = agendamento
        myActivitiesCRMHolder.positionHolder = positionHolder

        // Any exception in the steps below is logged, and the rest of the binding is skipped, so
        // views keep what a recycled holder showed before.
        try {
            myActivitiesCRMHolder.setDateAndNumber()

            // Every view gets a value in both branches because holders are reused, and a flag left
            // over from an earlier item would otherwise stay visible.
            if (agendamento.isSetPurpleLine) {
                myActivitiesCRMHolder.binding.topSeparator.visibility = View.GONE
                myActivitiesCRMHolder.binding.topPurple.visibility = View.VISIBLE
            } else {
                myActivitiesCRMHolder.binding.topSeparator.visibility = View.VISIBLE
                myActivitiesCRMHolder.binding.topPurple.visibility = View.GONE
            }

            if (agendamento.isSetBottomPurpleLine) {
                myActivitiesCRMHolder.binding.bottomPurple.visibility = View.VISIBLE
            } else {
                myActivitiesCRMHolder.binding.bottomPurple.visibility = View.GONE
            }

            // Stays false when dataEvento is blank, so the late marker and the dimming are both
            // off for events without a date.
            var isDataEventoVencida = false
            val timeTextView = myActivitiesCRMHolder.binding.hourTextView

            if (agendamento.dataEvento.isNotBlank()) {
                isDataEventoVencida = MyActivitiesCRMHolder.verifyPastDate(agendamento.dataEvento)
                agendamento.isPastDate = isDataEventoVencida
                val dataEvento = agendamento.dataEvento
                // Empty text when the date can't be parsed, "Erro" when formatting fails
                val hourText = try {
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val date = try {
                        // A failed parse or a null result falls back to the epoch Date(0L), which
                        // then gives an empty hour. For example, a value without seconds fails
                        // this pattern and shows no text.
                        dateFormat.parse(dataEvento) ?: Date(0L)
                    } catch (e: Exception) {
                        Date(0L)
                    }
                    if (date != Date(0L)) MyActivitiesCRMHolder.formatDate(date) else ""
                } catch (e: Exception) {
                    "Erro"
                }
                timeTextView.text = hourText

                if (isDataEventoVencida) {
                    // Past events are drawn at half opacity, and the reason, client and
                    // description below follow the same rule.
                    timeTextView.alpha = 0.5f
                } else {
                    timeTextView.alpha = 1f
                }
                timeTextView.visibility = View.VISIBLE
            } else {
                timeTextView.visibility = View.GONE
            }


            //"Atrasado"
            if (isDataEventoVencida && agendamento.isPendente) {
                // The late marker shows only when the event time has passed and the activity is
                // still pending. A completed past activity shows no marker.
                myActivitiesCRMHolder.setLateVisibility(true)
            } else {
                myActivitiesCRMHolder.setLateVisibility(false)
            }

            if (agendamento.descricaoMotivo.isNotBlank()) {
                val tvReasontext = agendamento.descricaoMotivo
                val reasonId = agendamento.idMotivo
                myActivitiesCRMHolder.binding.tvReason.text = tvReasontext

                if (isDataEventoVencida) {
                    myActivitiesCRMHolder.binding.tvReason.alpha = 0.5f
                } else {
                    myActivitiesCRMHolder.binding.tvReason.alpha = 1f
                }

                if (reasonId == 38) {
                    myActivitiesCRMHolder.binding.ivCameraIcon.visibility = View.VISIBLE
                } else {
                    myActivitiesCRMHolder.binding.ivCameraIcon.visibility = View.GONE
                }

                myActivitiesCRMHolder.binding.tvReason.visibility = View.VISIBLE
            } else {
                myActivitiesCRMHolder.binding.ivCameraIcon.visibility = View.GONE
                myActivitiesCRMHolder.binding.tvReason.visibility = View.GONE
            }

            if (agendamento.cliente.isNotBlank()) {
                val clientName = agendamento.cliente
                // The client name view goes to uxCamOccludeView only when the item's context is a
                // BaseActivity. For any other context, that step is skipped.
                val baseActivity = myActivitiesCRMHolder.itemView.context as? BaseActivity
                baseActivity?.let {
                    baseActivity.uxCamOccludeView(myActivitiesCRMHolder.binding.clientName)
                }

                val clientMessage = clientName
                myActivitiesCRMHolder.binding.clientName.text = clientMessage

                if (isDataEventoVencida) {
                    myActivitiesCRMHolder.binding.clientName.alpha = 0.5f
                } else {
                    myActivitiesCRMHolder.binding.clientName.alpha = 1f
                }
                myActivitiesCRMHolder.binding.clientName.visibility = View.VISIBLE
            } else {
                myActivitiesCRMHolder.binding.clientName.visibility = View.GONE
            }

            if (agendamento.descricao.isNotBlank()) {
                val clientDesc = agendamento.descricao
                val baseActivity = myActivitiesCRMHolder.itemView.context as? BaseActivity
                baseActivity?.let {
                    baseActivity.uxCamOccludeView(myActivitiesCRMHolder.binding.clientMessage)
                }
                // descricao is read as HTML markup, so tags in it are rendered rather than shown
                // as text.
                myActivitiesCRMHolder.binding.clientMessage.text = Html.fromHtml(clientDesc)

                if (isDataEventoVencida) {
                    myActivitiesCRMHolder.binding.clientMessage.alpha = 0.5f
                } else {
                    myActivitiesCRMHolder.binding.clientMessage.alpha = 1f
                }
                myActivitiesCRMHolder.binding.clientMessage.visibility = View.VISIBLE
            } else {
                myActivitiesCRMHolder.binding.clientMessage.visibility = View.GONE
            }

            // A completed activity shows a checked box and a struck-through reason. The strike
            // flag is added with or and removed with and-inv, so the other paint flags stay as
            // they are.
            if (!agendamento.isPendente) {
                myActivitiesCRMHolder.binding.idIcCheckbox.isChecked = true
                myActivitiesCRMHolder.binding.tvReason.paintFlags =
                        myActivitiesCRMHolder.binding.tvReason.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                myActivitiesCRMHolder.binding.idIcCheckbox.isChecked = false
                myActivitiesCRMHolder.binding.tvReason.paintFlags =
                        myActivitiesCRMHolder.binding.tvReason.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // The listener captures this bind's agendamento, and binding again replaces it, so a
            // reused card opens the right negotiation.
            myActivitiesCRMHolder.binding.openNegociation.setOnClickListener {
                myActivitiesCRMHolder.openNegociation(agendamento.idNegociacao)
            }

            val anonymousTrading = agendamento.anonymousTrading
            // anonymousTrading is nullable, and only an explicit true disables the options and the
            // checkbox; null or false leaves them enabled.
            myActivitiesCRMHolder.binding.moreOptions.isEnabled = anonymousTrading != true
            myActivitiesCRMHolder.binding.idIcCheckbox.isEnabled = anonymousTrading != true

        } catch (e: Exception) {
            Log.e("Data", e.message ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
                ListActivityCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter passes itself and the schedule handler to each holder.
        return MyActivitiesCRMHolder(binding, context ?: parent.context, this, scheduleHandler)
    }

    /**
     * Flattens the groups in order. For example, a day with two appointments followed by a day
     * with one gives three rows: rows 0 and 2 have isShowDate, and rows 1 and 2 have isLastItem.
     */
    fun setItemView(agendamentosDia: ArrayList<AgendamentosDia>) {
        val outList = ArrayList<Agendamentos>()
        var isAlreadySetedPurpleLine = false
        // Starts every rebuild with no upcoming event found, so the flag never carries over from
        // an earlier list.
        foundDateToday = false

        for (agendamentoDia in agendamentosDia) {

            for ((positionAgendamento, agendamento) in agendamentoDia.agendamentos.withIndex()) {

                val isFirstItem = positionAgendamento == 0
                // Each row is a fresh object that also carries its day's fields (dia, diaSemana,
                // dataAgendamento), so a single row can draw its own date header.
                val newAgendamento = Agendamentos()
                newAgendamento.dia = agendamentoDia.dia
                newAgendamento.diaSemana = agendamentoDia.diaSemana
                newAgendamento.dataAgendamento = agendamentoDia.dataAgendamento
                newAgendamento.idAgendamento = agendamento.idAgendamento
                newAgendamento.dataEvento = agendamento.dataEvento
                newAgendamento.dataFim = agendamento.dataFim
                newAgendamento.descricao = agendamento.descricao
                newAgendamento.idNegociacao = agendamento.idNegociacao
                newAgendamento.descricaoMotivo = agendamento.descricaoMotivo
                newAgendamento.isPendente = agendamento.isPendente
                newAgendamento.vendedor = agendamento.vendedor
                newAgendamento.cliente = agendamento.cliente
                newAgendamento.idMotivo = agendamento.idMotivo
                newAgendamento.isShowDate = isFirstItem
                newAgendamento.anonymousTrading = agendamento.anonymousTrading

                val isLastItem = positionAgendamento == agendamentoDia.agendamentos.size - 1
                // Only ever set to true; every other row keeps the default of the newly built
                // object.
                if (isLastItem) {
                    newAgendamento.isLastItem = true
                }

                var isToday: Boolean = try {
                    // This pattern has no seconds, and parse(String) does not need to consume the
                    // whole input, so a value with seconds still parses up to the minutes. A
                    // ParseException counts as not today.
                    val dataFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                    var date: Date?
                    date = dataFormatter.parse(agendamento.dataEvento)
                    DateUtils.isToday(date!!.time)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    false
                }
                if (isToday) {
                    val dataEvento = agendamento.dataEvento
                    var isPassedEvento: Boolean
                    try {
                        val dataFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                        val dataEventoDate: Date?
                        dataEventoDate = dataFormatter.parse(dataEvento)
                        // The event counts as passed when the current time is not before it, which
                        // includes an event set for exactly now.
                        isPassedEvento = !Date().before(dataEventoDate)
                    } catch (e: Exception) {
                        isPassedEvento = false
                    }

                    // Only the first upcoming event of today gets the top purple line. For
                    // example, if four rows come before it, it gets index 4, and
                    // setItemScrollPosition(4) is called. When it is the very first row, no scroll
                    // position is sent.
                    if (!isPassedEvento) {
                        if (!isAlreadySetedPurpleLine) {
                            foundDateToday = true

                            if (outList.size == 0) {
                                newAgendamento.isSetPurpleLine = true // set first item has purple line
                            } else {
                                val previousItem = outList[outList.size - 1]
                                previousItem.isSetPurpleLine = false

                                newAgendamento.isSetPurpleLine = true
                                scheduleHandler.setItemScrollPosition(outList.size)
                            }

                            isAlreadySetedPurpleLine = true
                        }
                    }
                }

                // Only set on a today's last item of its day while no upcoming event has been
                // found so far; foundDateToday is reset at the start of each call.
                newAgendamento.isSetBottomPurpleLine = (isToday) && !foundDateToday && newAgendamento.isLastItem
                outList.add(newAgendamento)
            }
        }
        // The old list is replaced wholesale with the newly built rows.
        agendamentos = outList
    }
}
