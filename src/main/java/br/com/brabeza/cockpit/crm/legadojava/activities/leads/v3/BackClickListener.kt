/*
 * Forwards a view click to the store-flow activity's back handling, so the button acts like the
 * system back press.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

class BackClickListener(private val activity: StoreFlowCRMActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
