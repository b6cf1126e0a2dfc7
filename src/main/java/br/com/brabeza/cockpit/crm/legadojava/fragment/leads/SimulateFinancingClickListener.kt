package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Opens the financing simulation for the lead, or the terms screen first while the user has not
 * accepted them ("IsFinancingTermsAccepted"), as the client tab's financing card does.
 */
class SimulateFinancingClickListener(private val fragment: LeadNegotiationCRMFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        val clazz = if (SharedPreferencesUtil(context).get("IsFinancingTermsAccepted", false)) SimulateFinancingActivity::class.java
        else FinancingTermActivity::class.java
        val intent = Intent(context, clazz)
        intent.putExtra("isReadOnly", false)
        intent.putExtra("FinancingData", fragment.lead)
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
    }
}
