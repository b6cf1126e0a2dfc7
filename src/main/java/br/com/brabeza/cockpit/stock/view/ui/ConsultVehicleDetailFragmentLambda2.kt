/*
 * A click listener whose behaviour depends on classId. With 0, the target is a
 * ConsultVehicleDetailFragment, and its host BaseActivity goes back to stock with the view model's
 * refresh value. With any other value, the target is a StoreFlowCRMActivity, which starts
 * ChannelsStoreFlowActivity for a result with a custom slide animation.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.StoreFlowCRMActivity
import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentLambda2(private val target: Any, private val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as ConsultVehicleDetailFragment
                // The cast needs the fragment to be attached to a BaseActivity, since context is
                // read at click time.
                val baseActivity = fragment.context as BaseActivity
                baseActivity.goToStock(fragment.viewModel.refreshConsultVehicleViewPagerFragment)
            }
            else -> {
                val componentActivity: ComponentActivity = target as StoreFlowCRMActivity
                // Request code 0 is the code the activity receives with the returned result.
                componentActivity.startActivityForResult(Intent(componentActivity, ChannelsStoreFlowActivity::class.java), 0, ActivityOptions.makeCustomAnimation(componentActivity, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
            }
        }
    }
}
