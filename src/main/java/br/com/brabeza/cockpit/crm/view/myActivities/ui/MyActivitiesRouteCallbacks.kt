/*
 * The actions that MyActivitiesCRMRoute hands to its header and cards, as the list screen
 * (MyActivitiesCRMFragment) performs them: the header arrows move the shown month, a card opens its
 * negotiation, checks its schedule, or opens the edit and delete screens, each sending the same
 * tracking action. Screens opened through the route's launcher reload the shown month on return.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.DeleteScheduleActivity
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesEvent
import com.google.gson.Gson
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal typealias ScheduleLauncher = ManagedActivityResultLauncher<Intent, ActivityResult>

/** A screen opened from a card came back: the shown month is read again after a short wait. */
internal fun onActivityResultCallback(
    context: Context, scope: CoroutineScope, viewModel: MyActivitiesCRMViewModel, date: MutableState<LocalDate>
): (ActivityResult) -> Unit = { scope.launch { refreshMyActivitiesAfterDelay(viewModel, date) } }

internal fun previousDateCallback(
    onSendCustomTracking: (Int, Int) -> Unit, viewModel: MyActivitiesCRMViewModel, date: MutableState<LocalDate>
): () -> Unit = {
    onSendCustomTracking(CustomTrackingKeys.CLICAR_PARA_VER_MAIS_ANTERIOR.idTipoAcao, 0)
    date.value = date.value.minusMonths(1)
    viewModel.sendEvent(MyActivitiesEvent.GetSchedules(date.value))
}

internal fun nextDateCallback(
    onSendCustomTracking: (Int, Int) -> Unit, viewModel: MyActivitiesCRMViewModel, date: MutableState<LocalDate>
): () -> Unit = {
    onSendCustomTracking(CustomTrackingKeys.CLICAR_PARA_VER_MAIS_POSTERIOR.idTipoAcao, 0)
    date.value = date.value.plusMonths(1)
    viewModel.sendEvent(MyActivitiesEvent.GetSchedules(date.value))
}

internal fun openNegotiationCallback(
    onSendCustomTracking: (Int, Int) -> Unit, context: Context, launcher: ScheduleLauncher
): (Agendamentos) -> Unit = { schedule ->
    onSendCustomTracking(95, schedule.idNegociacao)
    launcher.launch(Intent(context, LeadDetailsCRMActivity::class.java)
        .putExtra("LEAD_MODEL", Gson().toJson(Registros().apply { idNegociacao = schedule.idNegociacao }))
        .putExtra("FROM_MY_ACTIVITIES", true))
}

internal fun checkScheduleCallback(
    onSendCustomTracking: (Int, Int) -> Unit, viewModel: MyActivitiesCRMViewModel
): (Agendamentos, Boolean) -> Unit = { schedule, checked ->
    onSendCustomTracking(if (checked) 96 else 97, schedule.idNegociacao)
    viewModel.setCheckedSchedule(schedule, checked)
}

internal fun editScheduleCallback(
    onSendCustomTracking: (Int, Int) -> Unit, context: Context, launcher: ScheduleLauncher
): (Agendamentos) -> Unit = { schedule ->
    onSendCustomTracking(98, schedule.idNegociacao)
    launcher.launch(Intent(context, ScheduleCRMActivity::class.java)
        .putExtra("agendamento", Gson().toJson(schedule)).putExtra("fromMySchedule", true))
}

internal fun deleteScheduleCallback(
    onSendCustomTracking: (Int, Int) -> Unit, context: Context, launcher: ScheduleLauncher
): (Agendamentos) -> Unit = { schedule ->
    onSendCustomTracking(99, schedule.idNegociacao)
    launcher.launch(Intent(context, DeleteScheduleActivity::class.java).putExtra("agendamento", Gson().toJson(schedule)))
}
