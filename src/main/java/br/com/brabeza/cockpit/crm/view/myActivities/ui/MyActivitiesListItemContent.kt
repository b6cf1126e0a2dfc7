/*
 * Composes one row of the activities list by taking the schedule at index, deciding whether its
 * card shows the purple line, and drawing MyActivitiesCard with the stored callbacks. The
 * purple-line flag lives in a Ref shared by every row, and each row's result depends on the rows
 * before it in the list.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import java.util.ArrayList
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

internal class MyActivitiesListItemContent(
    private val scheduleList: ArrayList<Agendamentos>,
    private val onOpenNegotiation: (Agendamentos) -> Unit,
    private val onEditSchedule: (Agendamentos) -> Unit,
    private val onDeleteSchedule: (Agendamentos) -> Unit,
    private val onCheckSchedule: (Agendamentos, Boolean) -> Unit,
    private val showPurpleLine: Ref.BooleanRef,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When changed has neither bit 16 nor bit 32 set, the index is compared here, giving 32 if
        // it differs and 16 if it matches.
        if (dirty and 48 == 0) {
            dirty = dirty or
                    if (composer.changed(index)) 32 else 16
        }
        // Example: changed 0 with an unchanged index gives dirty 16, and 16 and 145 is 16, not
        // 144, so the row still composes.
        if (dirty and 145 != 144 || !composer.skipping) {
            // With three rows all for today, the flags come out true, false, true, because the row
            // after a shown line never shows one.
            showPurpleLine.element = purpleLineAt(index)

            MyActivitiesCard(
                schedule = scheduleList[index],
                showPurpleLine = showPurpleLine.element,
                onOpenNegotiation = onOpenNegotiation,
                onCheckSchedule = onCheckSchedule,
                onEditSchedule = onEditSchedule,
                onDeleteSchedule = onDeleteSchedule,
                composer = composer,
                changed = 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun purpleLineAt(index: Int): Boolean {
        var shown = false
        for (i in 0..index) {
            shown = if (shown) {
                // Se já estava marcado, desmarca para este item.
                false
            } else {
                // Caso contrário, marca conforme o agendamento ser de hoje.
                scheduleList[i].isToday
            }
        }
        return shown
    }
}
