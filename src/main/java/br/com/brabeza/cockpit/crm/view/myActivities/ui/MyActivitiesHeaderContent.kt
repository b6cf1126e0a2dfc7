/*
 * Re-runs MyActivitiesHeader with the captured date and navigation callbacks, as a function that
 * takes a composer and a changed mask.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.compose.runtime.Composer
import java.time.LocalDate
import kotlin.jvm.functions.Function2

internal class MyActivitiesHeaderContent(
    private val date: LocalDate,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val flags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The incoming changed value is ignored; MyActivitiesHeader always gets the captured
        // flags, with bit 1 forced on, passed on.
        return MyActivitiesHeader(
            date,
            onPrevious,
            onNext,
            composer,
            flags or 1
        )
    }
}
