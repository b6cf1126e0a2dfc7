/*
 * Both `handler` and `data` are untyped, and `classId` decides how they are read, so one class can
 * serve two different click sites.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import br.com.brabeza.cockpit.crm.domain.LeadRecord
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel

/**
 * Shared click action: [classId] 0 opens the lead detail with the record's [Registros];
 * any other value stores the tracking id and then runs the given callback.
 */
class LeadActionLambda(
    private val handler: Any?,
    private val data: Any?,
    private val classId: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                // When `classId` is 0, `data` must be a LeadRecord and `handler` a function of
                // Registros, or these casts throw.
                val registros = (data as LeadRecord).toRegistros()
                (handler as (Registros) -> Unit).invoke(registros)
            }
            else -> {
                val model = handler as TrackingViewModel?
                if (model != null) {
                    // The tracking id is stored before the callback runs; a null `handler` skips
                    // this step.
                    model.brabezaTracking.storeLkId("2009")
                }
                (data as () -> Unit).invoke()
            }
        }
    }
}
