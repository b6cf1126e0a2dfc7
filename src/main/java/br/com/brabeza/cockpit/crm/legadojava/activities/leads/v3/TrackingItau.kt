/*
 * Each call builds a fresh property set: every prop value becomes its toString text, then the
 * trigger is added under "[trigger]" in lower case (CHANGE gives "change"), and the event goes out
 * through a new BrabezaTracking.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Context
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

/**
 * Sends a lead-screen event with its properties and trigger through the app's analytics
 * (BrabezaTracking).
 */
class TrackingItau(private val context: Context) {

    enum class Trigger { CHANGE }

    object ConstantsEvents {
        const val PAGE_LEAD_DETAIL_AUDIO_END = "page-lead-detail-audio-end"
    }

    fun sendCustomtracking(trigger: Trigger, event: String, props: Map<String, Any>) {
        val builder = BrabeZaCustomProperties.Builder()
        props.forEach { (key, value) -> builder._properties[key] = value.toString() }
        // Written after the props, so it replaces any "[trigger]" key the caller passed.
        builder._properties["[trigger]"] = trigger.name.lowercase()
        BrabezaTracking(context).trackEvent(event, builder.build())
    }

    companion object {
        fun regex(context: Context) = TrackingItau(context)
    }
}
