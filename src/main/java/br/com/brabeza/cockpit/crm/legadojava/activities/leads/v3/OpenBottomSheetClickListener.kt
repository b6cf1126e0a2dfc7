/*
 * Any click opens LeadDetailsCRMActivity's bottom sheet options, or does nothing when no instance
 * exists.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class OpenBottomSheetClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        LeadDetailsCRMActivity.instance?.openBottomSheetOptions()
    }
}
