/*
 * Behaves like OpenBottomSheetClickListener: a click opens the current lead activity's bottom
 * sheet options.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class OpenBottomSheetClickListenerAlt : View.OnClickListener {

    override fun onClick(view: View?) {
        LeadDetailsCRMActivity.instance?.openBottomSheetOptions()
    }
}
