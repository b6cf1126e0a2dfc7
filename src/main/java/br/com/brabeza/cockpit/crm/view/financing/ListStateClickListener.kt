/*
 * Opens the state list screen over the financing simulation with the slide-in animation. It uses
 * request code 1, so the screen's result returns to SimulateFinancingActivity under that code,
 * separate from code 5 used for vehicle association.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListStateActivity
import br.com.brabeza.webmotorsrevendedor.production.R

class ListStateClickListener(private val activity: SimulateFinancingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivityForResult(
            Intent(
                activity,
                ListStateActivity::class.java
            ),
            1,
            ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
    }
}
