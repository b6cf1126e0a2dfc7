/*
 * Builds the card's dropdown menu with an edit item and a delete item, each with a click handler
 * kept across recompositions. For each item it opens a replace group, checks whether the callback
 * or the schedule changed, reuses the remembered handler if neither did, and closes the group
 * before emitting DropdownMenuItem. The two groups must stay in this order, because remembered
 * values are read back by position.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

internal class MyActivitiesCardMenuContent(
    private val onEditSchedule: (Agendamentos) -> Unit,
    private val schedule: Agendamentos,
    private val onDeleteSchedule: (Agendamentos) -> Unit,
    private val showDropDownMenu: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when bit 1 of changed is clear, bit 16 is set and the composer
        // is skipping; for example, 16 with skipping on skips, while 17 always composes.
        if (changed and 17 != 16 || !composer.skipping) {
            composer.startReplaceGroup(-1631296891)
            val editChanged = composer.changed(onEditSchedule) or
                    composer.changedInstance(schedule)
            var onEditClick = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on first composition, so a handler is
            // built even when neither input changed.
            if (editChanged || onEditClick === Composer.Empty) {
                onEditClick = CloseMenuAndEditLambda(
                    onEditSchedule,
                    schedule,
                    showDropDownMenu
                )
                // Storing the new handler lets later recompositions reuse it instead of building
                // another.
                composer.updateRememberedValue(onEditClick)
            }
            composer.endReplaceGroup()
            // The cast holds because the slot contains either the CloseMenuAndEditLambda just
            // built or one stored here earlier.
            DropdownMenuItem(
                onClick = onEditClick as Function0<Unit>,
                content = `ComposableSingletons$MyActivitiesCRMRouteKt`.lambda_4,
                composer = composer,
                changed = 196608
            )
            // The delete group follows the same steps as the edit group, with its own remembered
            // slot.
            composer.startReplaceGroup(-1631279545)
            val deleteChanged = composer.changed(onDeleteSchedule) or
                    composer.changedInstance(schedule)
            var onDeleteClick = composer.rememberedValue()
            if (deleteChanged || onDeleteClick === Composer.Empty) {
                onDeleteClick = CloseMenuAndDeleteLambda(
                    onDeleteSchedule,
                    schedule,
                    showDropDownMenu
                )
                composer.updateRememberedValue(onDeleteClick)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                onClick = onDeleteClick as Function0<Unit>,
                content = `ComposableSingletons$MyActivitiesCRMRouteKt`.lambda_5,
                composer = composer,
                changed = 196608
            )
        } else {
            // Skipping leaves both items and their remembered handlers unchanged.
            composer.skipToGroupEnd()
        }
    }
}
