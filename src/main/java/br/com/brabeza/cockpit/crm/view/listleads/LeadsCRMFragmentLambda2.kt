/*
 * Click listener that either opens StoreFlowCRMActivity from LeadsCRMFragment or triggers back
 * navigation on SendMessageActivityCRM, chosen by classId; the cast throws if target is of the
 * other type.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.StoreFlowCRMActivity

class LeadsCRMFragmentLambda2(private val target: Any, private val classId: Int) : View.OnClickListener {
   override fun onClick(view: View) {
      when (classId) {
         0 -> {
            val fragment: Fragment = target as LeadsCRMFragment
            val intent: Intent = Intent(fragment.context, StoreFlowCRMActivity::class.java)
            fragment.startActivity(intent)
         }
         else -> {
            val activity = target as SendMessageActivityCRM
            activity.onBackPressed()
         }
      }
   }
}
