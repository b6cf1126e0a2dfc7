package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.tracking.datalog.BrabezaDataLog

/**
 * Logs the lead screen's last interaction (name and properties) for a co-browsing session, through
 * the app's Datadog log.
 */
class LastInteractionCobrowsing {

    fun sendTracking(name: String, props: HashMap<String, Any>?) {
        BrabezaDataLog.info(null, this, name, props?.toString())
    }

    companion object {
        val shared = LastInteractionCobrowsing()
    }
}
