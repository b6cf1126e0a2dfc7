/*
 * Opens the vehicle-association screen for the current negotiation from the financing simulation,
 * then records a tracking event for the click.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class AssociateVehicleClickListener(private val activity: SimulateFinancingActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, AssociateVehicleActivity::class.java)
        // modelData is nullable, so a click before the lead data has loaded puts this extra with a
        // null value.
        intent.putExtra("idNegociacao", activity.modelData?.idNegociacao)
        intent.putExtra("SimulateFinancing", "SimulateFinancing")

        val options = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in,R.anim.slide_in_finish)
        // The result comes back to SimulateFinancingActivity under request code 5. The launch uses
        // the same slide animation as the other launches in this package.
        activity.startActivityForResult(intent, 5, options.toBundle())
        SendCustomTracking(activity, activity.buildConstants).sendCustomtracking(175,
            activity.modelData?.idNegociacao)
    }
}
