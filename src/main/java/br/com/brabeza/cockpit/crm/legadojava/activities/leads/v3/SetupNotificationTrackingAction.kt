/*
 * Acts as a no-argument function that sends a tracking event when the screen was opened from a
 * notification deep link.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

/**
 * Ação de tracking de quando a tela é aberta a partir de uma notificação
 */
internal class SetupNotificationTrackingAction(
    private val activity: LeadDetailsCRMActivity
) : () -> Unit {
    override operator fun  invoke() {
        // Both the cameFromNotification extra and a negotiation-details data URI are required; a
        // null dataString makes the comparison false, so no event is sent.
        if (activity.intent.hasExtra("cameFromNotification") && activity
                .intent.dataString?.contains("dealerapp://crm.example/negotiation/details/") == true
        ) {
            activity.sendTrackEvent(
                "notificacaoSemInteracao5",
                BrabeZaCustomProperties.Builder(),
                listOf(
                    BrabezaTracking.TrackingService.FIREBASE,
                    BrabezaTracking.TrackingService.UXCAM
                )
            )
        }
    }
}
