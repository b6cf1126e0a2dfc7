package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.fragment.app.FragmentActivity
import br.com.brabeza.cockpit.crm.domain.myactivities.MyActivitiesCRMModel
import br.com.brabeza.cockpit.crm.interfaces.IMyActivitiesScheduleHandler
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.view.myActivities.adapter.ListMyActivitiesCRMAdapter
import java.util.Calendar

/**
 * Builds the my-activities list from a month of schedules: the card's negotiation link opens the
 * negotiation, and when today's next schedule is marked the list reports today's month (0-based,
 * as Calendar.MONTH), year and its position. The other card actions go to the screen's handler.
 */
object GetSchedulesFactory {
    fun create(
        activity: FragmentActivity,
        handler: IMyActivitiesScheduleHandler,
        model: MyActivitiesCRMModel?,
        openNegotiation: (Registros) -> Unit,
        onLoaded: () -> Unit,
        onTodayPosition: (month: Int, year: Int, position: Int) -> Unit
    ) = ListMyActivitiesCRMAdapter(activity, object : IMyActivitiesScheduleHandler by handler {
        override fun onOpenNegotiation(schedule: Agendamentos) =
            openNegotiation(Registros().apply { idNegociacao = schedule.idNegociacao })

        override fun setItemScrollPosition(position: Int) = Calendar.getInstance()
            .let { onTodayPosition(it.get(Calendar.MONTH), it.get(Calendar.YEAR), position) }
    }).apply {
        setItemView(model?.agendamentos?.firstOrNull()?.agendamentosDias ?: arrayListOf())
        onLoaded()
    }
}
