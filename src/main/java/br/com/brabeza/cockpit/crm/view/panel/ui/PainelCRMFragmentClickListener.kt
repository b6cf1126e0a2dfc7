package br.com.brabeza.cockpit.crm.view.panel.ui

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadDetailsCRMFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

// Shared click listener; classId selects which fragment's action runs.
class PainelCRMFragmentClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {

    /**
     * The cast in each branch throws ClassCastException if classId does not match the fragment's
     * real type, so the two must be passed together.
     */
    override fun onClick(view: View) {
        when (classId) {
            // classId 0 opens the store list with isSeller false; the result comes back through
            // resultDefineStore.
            0 -> (fragment as PainelCRMFragment).run {
                val intent = Intent(activityContext, StoreListCRMActivity::class.java)
                intent.putExtra("isSeller", false)
                resultDefineStore.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activityContext,
                        R.anim.slide_in,
                        R.anim.slide_in_finish
                    )
                )
            }
            1 -> (fragment as LeadDetailsCRMFragment).run {
                val userDataLocal = UserDataLocal(SharedPreferencesUtil(requireContext()))
                // Users whose role is 4 get no action; the cast assumes the fragment is hosted by
                // LeadDetailsCRMActivity.
                if (userDataLocal.role != 4)
                    (activity as LeadDetailsCRMActivity).openForwardToSeller()
            }
            else -> {
                (fragment as SummaryVehicleFragment).run {
                    // Any classId other than 0 or 1 lands here and assumes a
                    // SummaryVehicleFragment.
                    brabezaTracking.storeLkId("1925")
                    goToFirst()
                }
            }
        }
    }

}
