package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Opens the vehicle association screen for the lead's negotiation; the host activity reloads the
 * lead when it answers (request 10).
 */
class ReassociateClickListener(private val fragment: LeadNegotiationCRMFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activityContext, AssociateVehicleActivity::class.java)
        intent.putExtra("idNegociacao", fragment.lead?.idNegociacao ?: 0)
        val options = ActivityOptions.makeCustomAnimation(fragment.activityContext, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
        fragment.activity?.startActivityForResult(intent, 10, options)
    }
}
