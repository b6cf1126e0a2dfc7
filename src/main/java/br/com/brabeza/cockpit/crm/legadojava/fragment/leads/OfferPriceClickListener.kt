package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.crm.view.paydetail.PayDetailCrmActivity
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * The offer price opens the sale's payment details for the negotiation; the host activity
 * reloads the lead when it closes (request 63).
 */
class OfferPriceClickListener(private val fragment: LeadNegotiationCRMFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activityContext, PayDetailCrmActivity::class.java)
        intent.putExtra("idNegociation", fragment.lead?.idNegociacao ?: 0)
        val options = ActivityOptions.makeCustomAnimation(fragment.activityContext, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
        fragment.activity?.startActivityForResult(intent, 63, options)
    }
}
