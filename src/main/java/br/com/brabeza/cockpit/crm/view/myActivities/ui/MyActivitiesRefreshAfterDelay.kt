/*
 * Waits two seconds, then asks the view model to reload the activities for the selected date,
 * passing false as the second argument.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesCRMViewModel
import java.time.LocalDate
import kotlinx.coroutines.delay

// Aguarda um instante e recarrega as atividades do dia selecionado.
internal suspend fun refreshMyActivitiesAfterDelay(
    viewModel: MyActivitiesCRMViewModel,
    selectedDate: MutableState<LocalDate>,
) {
    delay(2000)
    // The date is read only after the delay, so a change made during the wait is used.
    viewModel.getListMyActivities(selectedDate.value, false)
}
