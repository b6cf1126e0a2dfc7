package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.view.View

/** The status area opens the status selector, as the status cell does (not for codes 0 and 2). */
class StatusAreaClickListener(private val fragment: LeadNegotiationCRMFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.currentStatusCode != 2 && fragment.currentStatusCode != 0) {
            fragment.listStatusKanban = fragment.statusDatabase.toMutableList()
            fragment.openStatusSelectorDialog(fragment.listStatusKanban)
        }
    }
}
